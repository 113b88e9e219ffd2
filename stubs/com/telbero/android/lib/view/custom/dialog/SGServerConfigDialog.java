/*
 * Stand-in for the storefront library's server config dialog of debug builds (the library is not
 * to be had here).
 */
package com.telbero.android.lib.view.custom.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telbero.android.app.SGPreferences;
import com.telbero.android.lib.controller.callback.SGMainActivityCallback;
import com.telbero.android.lib.core.SGLibrary;

/**
 * Asks for the API server URL and the app identifier; OK stores and applies them and lets the main
 * activity go on with the startup.
 */
public class SGServerConfigDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final SGPreferences preferences = SGPreferences.getInstance();
        final EditText apiServerUrl = this.createField(android.R.id.text1, "API server URL",
                preferences.getString("sg_api_server_url", SGLibrary.getApiUrl()));
        final EditText appIdentifier = this.createField(android.R.id.text2, "App identifier",
                preferences.getString("sg_app_identifier", SGLibrary.getAppIdentifier()));
        final CheckBox showAgain = new CheckBox(getActivity());
        showAgain.setId(android.R.id.checkbox);
        showAgain.setText("Show at next start");
        showAgain.setChecked(preferences.getInt("show_server_config_dialog", 1) == 1);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(apiServerUrl);
        layout.addView(appIdentifier);
        layout.addView(showAgain);

        // Only OK goes on with the startup, so nothing else may close the dialog.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity()).setTitle("Server config").setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = apiServerUrl.getText().toString();
                        String identifier = appIdentifier.getText().toString();
                        preferences.putString("sg_api_server_url", url);
                        preferences.putString("sg_app_identifier", identifier);
                        preferences.putInt("show_server_config_dialog", showAgain.isChecked() ? 1 : 0);
                        setApiServerUrl(getActivity(), url);
                        setAppIdentifier(identifier);
                        ((SGMainActivityCallback) getActivity()).launchServiceStartupActivity();
                    }
                }).create();
    }

    private EditText createField(int id, String hint, String value) {
        EditText field = new EditText(getActivity());
        field.setId(id);
        field.setHint(hint);
        field.setText(value);
        return field;
    }

    /**
     * Points the library at the given API server; an empty URL keeps the configured one.
     */
    public static void setApiServerUrl(Context context, String apiServerUrl) {
        if (!TextUtils.isEmpty(apiServerUrl)) {
            SGLibrary.setApiUrl(apiServerUrl);
        }
    }

    /**
     * Gives the library the app identifier; an empty one keeps the configured one.
     */
    public static void setAppIdentifier(String appIdentifier) {
        if (!TextUtils.isEmpty(appIdentifier)) {
            SGLibrary.setAppIdentifier(appIdentifier);
        }
    }
}
