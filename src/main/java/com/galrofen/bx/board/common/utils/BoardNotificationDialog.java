/*
 * Builds a dialog listing the board's notifications, read from the hosting BoardActivity when the
 * dialog is created. NotficationListAdapter renders each notification as a row. It shows an
 * attribute heading only when the attribute changes from the row above. It formats the row text
 * with BoardAndroidUtils label lookups.
 */
package com.galrofen.bx.board.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tortelio.royallib.Board;
import com.tortelio.royallib.base.BoardNotification;
import com.galrofen.bx.board.common.BoardActivity;
import com.galrofen.bx.board.common.R;

public class BoardNotificationDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_dialog_notifications, null);

        ListView list = (ListView) layout.findViewById(R.id.fragment_dialog_notifications_linear_list);

        // The host activity must be a BoardActivity, otherwise this cast throws
        // ClassCastException.
        Board b = ((BoardActivity)getActivity()).getBoard();

        NotficationListAdapter adapter = new NotficationListAdapter(getActivity(), R.id.fragment_dialog_notifications_item, b.getNotifications());

        list.setAdapter(adapter);

        builder.setView(layout);

        // The listener does nothing; the AlertDialog closes itself when its button is pressed.
        builder.setPositiveButton(R.string.dialog_notification_close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //nothing
            }
        });

        return builder.create();
    }

    /**
     * Adapter for List of Notifications
     */
    public class NotficationListAdapter extends ArrayAdapter<BoardNotification>{

        /**
         * Keeps the array passed in so getView can compare an item with the one before it.
         */
        private BoardNotification[] notif;
        private Context ctx;

        public NotficationListAdapter(Context context, int resource, BoardNotification[] objects) {
            super(context, resource, objects);
            notif = objects;
            ctx = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.fragment_dialog_notifications_item, parent, false);
            BoardNotification item = notif[position];

            // The heading appears at index 0 and wherever the attribute differs from the previous
            // item, so consecutive notifications with the same attribute share one heading; for
            // example attributes COLOR, COLOR, PARITY give headings on rows 0 and 2.
            if(position==0 ||
                    (!item.getAttr().equals(notif[position-1].getAttr()))){
                // fill title
                TextView title = (TextView) rowView.findViewById(R.id.fragment_dialog_notifications_item_title);
                title.setVisibility(View.VISIBLE);
                title.setText(BoardAndroidUtils.getTextForAttr(item.getAttr()));
            }

            TextView text = (TextView) rowView.findViewById(R.id.fragment_dialog_notifications_item_text);
            // This local String shadows the notif field for the rest of the method; the format
            // fills in item.getSince() and the value's label text.
            String notif = String.format(getResources().getString(R.string.dialog_notification_item),
                    item.getSince(),
                    getResources().getString(BoardAndroidUtils.getTextForValue(item.getAttr(), item.getValue()))
            );
            // Html.fromHtml lets the format resource carry markup, which is rendered into the
            // TextView.
            text.setText(Html.fromHtml(notif));

            return rowView;
        }
    }

}
