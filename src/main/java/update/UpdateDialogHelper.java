/*
 * Shows one update prompt on the activity held by ActivityHolder: the positive button leads to a
 * store page or URL, and the neutral button or cancelling can end the process. showDialog builds
 * the dialog and passes the button callbacks to handleAction. The singleton keeps the current
 * dialog and a dismissed flag across calls, so after a non-exiting dialog is cancelled, later
 * calls show nothing.
 */
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.appsflyer.AppGlobals;

import core.ActivityHolder;
import strings.StringDecoder;
import sdk.PackageUtils;
import sdk.SdkManager;
import util.AppUtils;

public class UpdateDialogHelper {
    private static final UpdateDialogHelper INSTANCE = new UpdateDialogHelper();
    /**
     * Holds the last dialog created, so a call made while it is showing does not stack a second
     * one.
     */
    private Dialog alertDialog = null;
    /**
     * Set only by cancelling a dialog whose exitApp is false, and never reset.
     */
    private boolean dialogDismissed = false;

    public static UpdateDialogHelper getInstance(){
        return INSTANCE;
    }

    private UpdateDialogHelper() {
    }

    // Opens the store page for marketId, else the url, else the store page of this app.
    private void handleAction(Activity activity, String marketId, String url){
        // Errors from opening the target are caught and only printed.
        try {
            if(!TextUtils.isEmpty(marketId)) AppUtils.openTarget(activity, marketId, SdkManager.getInstance().getStoreOption());
            else if(!TextUtils.isEmpty(url)) activity.startActivity(new Intent(StringDecoder.decode(new byte[]{},""), Uri.parse(url)));
            else AppUtils.openTarget(activity, PackageUtils.getPackageName(AppGlobals.getAppContext()), SdkManager.getInstance().getStoreOption());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showDialog(String msg, boolean exitApp, String marketId, String url){
        // Nothing is shown until the holder reports a started activity.
        if(!ActivityHolder.getInstance().started) return;
        if(dialogDismissed) return;
        if(TextUtils.isEmpty(msg)) msg = StringDecoder.decode(new byte[]{},"");
        final Activity activity = ActivityHolder.getInstance().getActivity();
        // A destroyed activity cannot host the dialog, so the call returns silently.
        if(activity != null && !activity.isDestroyed()){
            if(activity instanceof Activity) {
                if(alertDialog != null && alertDialog.isShowing()) return;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(msg);
                builder.setPositiveButton(StringDecoder.decode(new byte[]{},""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handleAction(activity, marketId, url);
                    }
                });
                builder.setNeutralButton(StringDecoder.decode(new byte[]{},""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With exitApp false this button only closes the dialog and leaves
                        // dialogDismissed unset, so a later showDialog can prompt again.
                        if(exitApp) System.exit(0);
                    }
                });

                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if(exitApp)System.exit(0);
                        else dialogDismissed = true;
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
            }
        }
    }
}
