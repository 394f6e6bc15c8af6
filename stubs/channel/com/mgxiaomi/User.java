// Stand-in for the channel SDK (sign-in and billing service), which no registry serves: just what FApi calls.
package com.mgxiaomi;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import com.mgxiaomi.entity.GameRoleInfo;
import com.mgxiaomi.entity.UserInfo;

/** The channel's sign-in: a dialog asking for an account name. */
public class User {

    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    /** OK signs the named account in, its token made from the name (empty for an empty name); Cancel cancels. */
    public void login(Activity activity) {
        final EditText account = new EditText(activity);
        account.setHint("account");
        new AlertDialog.Builder(activity)
                .setTitle("Channel login")
                .setView(account)
                .setPositiveButton("OK", (dialog, which) -> {
                    String name = account.getText().toString().trim();
                    String token = name.isEmpty() ? "" : "mg-" + Integer.toHexString(name.hashCode());
                    Platform.getInstance().loginNotifier.onSuccess(new UserInfo(name, name, token));
                })
                .setNegativeButton("Cancel", (dialog, which) -> Platform.getInstance().loginNotifier.onCancel())
                .show();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean createRole) {
        Log.i("mgxiaomi", (createRole ? "new role " : "role ") + roleInfo);
    }
}
