package com.gfan.sdk.statitistics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * STAND-IN for the app market's statistics and feedback SDK, which can't be had here; it is not
 * that SDK. Each call the app makes is only written to the log (tag "GFAgent"): nothing is sent
 * anywhere. The feedback form is a plain dialog built from the app's layout gfan_send_feedback,
 * found by name as the SDK would; a submitted form is logged with its three fields.
 */
public class GFAgent {
  private static final String TAG = "GFAgent";

  public static void init(Context context) {
    Log.i(TAG, "init " + context.getClass().getName());
  }

  public static void setReportUncaughtExceptions(boolean report) {
    Log.i(TAG, "setReportUncaughtExceptions " + report);
  }

  public static void onEvent(Context context, String eventId) {
    Log.i(TAG, "onEvent " + eventId);
  }

  public static void onError(Context context, Throwable e) {
    Log.i(TAG, "onError " + e);
  }

  public static void onResume(Context context) {
    Log.i(TAG, "onResume " + context.getClass().getName());
  }

  public static void onPause(Context context) {
    Log.i(TAG, "onPause " + context.getClass().getName());
  }

  /** Shows the feedback form: empty content is refused, cancel closes it. */
  public static void onStartFeedbackActivity(final Activity activity) {
    final Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(resource(activity, "layout", "gfan_send_feedback"));
    final TextView title = (TextView) dialog.findViewById(resource(activity, "id", "gfan_feedback_title"));
    final EditText content = (EditText) dialog.findViewById(resource(activity, "id", "gfan_feedback_content"));
    final EditText contact = (EditText) dialog.findViewById(resource(activity, "id", "gfan_feedback_contact"));
    dialog.findViewById(resource(activity, "id", "gfan_analyse_feedback_cancel")).setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View v) {
            dialog.dismiss();
          }
        });
    dialog.findViewById(resource(activity, "id", "gfan_analyse_feedback_submit")).setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View v) {
            if (content.getText().toString().trim().length() == 0) {
              Toast.makeText(activity, resource(activity, "string", "TCFeedbackCannotEmpty"), Toast.LENGTH_SHORT).show();
              return;
            }
            Log.i(TAG, "feedback title=" + title.getText() + " content=" + content.getText()
                + " contact=" + contact.getText());
            Toast.makeText(activity, resource(activity, "string", "TCFeedbackAlreadySubmit"), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
          }
        });
    dialog.show();
  }

  private static int resource(Context context, String type, String name) {
    return context.getResources().getIdentifier(name, type, context.getPackageName());
  }
}
