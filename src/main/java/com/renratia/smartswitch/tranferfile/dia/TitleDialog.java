/*
 * An untitled dialog that shows a given message with a single OK button, which closes the dialog
 * and then calls OkResult.ok. The message is stored by the constructor and applied in onCreate
 * once the layout is inflated. Closing the dialog with Back cancels it without calling ok.
 */
package com.renratia.smartswitch.tranferfile.dia;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renratia.smartswitch.tranferfile.R;

public class TitleDialog extends Dialog {
    private OkResult okResult;
    private String title;

    public TitleDialog(Context context, String title, OkResult okResult) {
        super(context);
        this.okResult = okResult;
        this.title = title;
        // The feature request has to come before setContentView, which runs later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_title);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled first and ok is called afterwards.
                cancel();
                okResult.ok();
            }
        });
    }

    public interface OkResult {
        void ok();
    }
}
