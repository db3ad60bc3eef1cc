/*
 * Shows a toast through one lazily created shared instance that remembers the last toast. It
 * cancels that toast first, so a new message replaces the old one instead of waiting behind it.
 */
package com.galrofen.bx.board.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static ToastUtil INSTANCE;
    Toast toast;

    private ToastUtil() {
    }

    public static void show(Context ctx, String msg, boolean isLong){
        int duration = isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if(INSTANCE==null){
            INSTANCE = new ToastUtil();
        }
        if(INSTANCE.toast!=null){
            INSTANCE.toast.cancel();
        }
        INSTANCE.toast = Toast.makeText(ctx, msg, duration);
        INSTANCE.toast.show();
    }
}
