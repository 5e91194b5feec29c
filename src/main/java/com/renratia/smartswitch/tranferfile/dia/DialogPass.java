/*
 * An untitled dialog that asks for a password. Done passes non-empty text to the PassResult
 * callback and then closes the dialog; Cancel closes it without calling back.
 */
package com.renratia.smartswitch.tranferfile.dia;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.renratia.smartswitch.tranferfile.R;

public class DialogPass extends Dialog implements View.OnClickListener {
    private PassResult passResult;
    private EditText edt;

    public DialogPass(@NonNull Context context, PassResult passResult) {
        super(context);
        // The window feature must be requested before the content view is set in onCreate, so it
        // is requested here in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.passResult = passResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pass);
        findViewById(R.id.tv_done).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        edt = findViewById(R.id.edt_pass);
    }

    @Override
    public void onClick(View v) {
        // Only the Done and Cancel views get this listener, so any click that is not Cancel is
        // treated as Done.
        if (v.getId() == R.id.tv_cancel) {
            cancel();
        } else {
            String pass=edt.getText().toString();
            // Empty input keeps the dialog open and shows a toast; whitespace alone counts as a
            // password.
            if (pass.isEmpty()) {
                Toast.makeText(getContext(), "Enter Password Please", Toast.LENGTH_SHORT).show();
            } else {
                // The callback runs before cancel, so the dialog is still showing while the
                // callback executes.
                passResult.onPassResult(pass);
                cancel();
            }
        }
    }

    public interface PassResult {
        void onPassResult(String pass);
    }
}
