/*
 * Asks the user to confirm leaving registration, in a dialog without a title. Yes closes the
 * dialog and finishes the activity that hosts it. No only closes the dialog, so registration goes
 * on.
 */
package com.elneria.book.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elneria.book.R;

/**
 * 取消注册的确认框：确定则离开注册页，取消则关闭对话框
 */
public class CancelRegistDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title must be removed before the dialog's content is shown, so this comes before the
        // view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_cancel_regist, container);
        view.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first so the dialog is taken down before its host activity
                // finishes.
                dismiss();
                getActivity().finish();
            }
        });
        view.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
