/*
 * Maps board attributes and their values to Android resource identifiers for labels and icons.
 * getTextForAttr names an attribute itself, while getTextForValue and getIconForValue name one
 * outcome of that attribute. Both value methods test for the zero value before looking at the
 * attribute. Each method starts from 0 and returns it when nothing matches.
 */
package com.galrofen.bx.board.common.utils;

import com.tortelio.royallib.base.BoardAttr;
import com.galrofen.bx.board.common.R;

public class BoardAndroidUtils {

    /**
     * Returns the string resource naming the attribute, or 0 if the attribute is none of the five
     * listed cases; a null attr throws NullPointerException at the switch.
     */
    public static int getTextForAttr(BoardAttr attr){

        int res = 0;

        switch (attr){

            case COLOR:
                res = R.string.royal_attr_color;
                break;

            case PARITY:
                res = R.string.royal_attr_parity;
                break;

            case SIZE:
                res = R.string.royal_attr_size;
                break;

            case DOZEN:
                res = R.string.royal_attr_dozen;
                break;

            case COLUMN:
                res = R.string.royal_attr_column;
                break;

        }
        return res;
    }

    public static int getTextForValue(BoardAttr attr, int value){

        int res = 0;

        // Zero is tested before the attribute, so PARITY with ZERO, for example, yields the zero
        // label rather than odd or even.
        if(value == BoardAttr.ZERO){
            res = R.string.royal_attr_zero;
        } else {

            switch (attr) {

                case COLOR:
                    // Any non-zero value other than COLOR_BLACK is treated as red.
                    res = (value==BoardAttr.COLOR_BLACK) ? R.string.royal_attr_black : R.string.royal_attr_red;
                    break;

                case PARITY:
                    res = (value==BoardAttr.PARITY_EVEN) ? R.string.royal_attr_even : R.string.royal_attr_odd;
                    break;

                case SIZE:
                    res = (value==BoardAttr.SIZE_HIGH) ? R.string.royal_attr_high : R.string.royal_attr_low;
                    break;

                case DOZEN:
                    // cf Board def of dozen
                    if(value==BoardAttr.DOZEN_FIRST){
                        res = R.string.royal_attr_doz_1;
                    } else if(value==BoardAttr.DOZEN_SECOND){
                        res = R.string.royal_attr_doz_2;
                    } else {
                        res = R.string.royal_attr_doz_3;
                    }
                    break;

                case COLUMN:
                    // cf Board def of col
                    if(value==BoardAttr.COLUMN_FIRST){
                        res = R.string.royal_attr_col_1;
                    } else if(value==BoardAttr.COLUMN_SECOND){
                        res = R.string.royal_attr_col_2;
                    } else {
                        res = R.string.royal_attr_col_3;
                    }
                    break;

            }
        }
        return res;
    }

    /**
     * Returns a resource identifier for the value: drawables for parity, size, dozen and column,
     * and R.id entries for COLOR, including its zero case.
     */
    public static int getIconForValue(BoardAttr attr, int value){
        int res = 0;
        if(value == BoardAttr.ZERO){

            // COLOR is the only attribute whose zero case does not use the shared zero drawable.
            if(!attr.equals(BoardAttr.COLOR)){
                res = R.drawable.royal_icon_zero;
            } else {
                res = R.id.board_registry_item_num_zero;
            }
        }
        else {

            switch (attr) {

                case COLOR:
                    res = (value==BoardAttr.COLOR_BLACK) ? R.id.board_registry_item_num_black : R.id.board_registry_item_num_red;
                    break;

                case PARITY:
                    res = (value==BoardAttr.PARITY_EVEN) ? R.drawable.royal_icon_even : R.drawable.royal_icon_odd;
                    break;

                case SIZE:
                    res = (value==BoardAttr.SIZE_HIGH) ? R.drawable.royal_icon_high : R.drawable.royal_icon_low;
                    break;

                case DOZEN:
                    // cf Board def of dozen
                    if(value==BoardAttr.DOZEN_FIRST){
                        res = R.drawable.royal_icon_d1;
                    } else if(value==BoardAttr.DOZEN_SECOND){
                        res = R.drawable.royal_icon_d2;
                    } else {
                        res = R.drawable.royal_icon_d3;
                    }
                    break;

                case COLUMN:
                    // cf Board def of col
                    if(value==BoardAttr.COLUMN_FIRST){
                        res = R.drawable.royal_icon_c1;
                    } else if(value==BoardAttr.COLUMN_SECOND){
                        res = R.drawable.royal_icon_c2;
                    } else {
                        res = R.drawable.royal_icon_c3;
                    }
                    break;
            }
        }
        return res;
    }

}
