/*
 * Forwards every launch to MainActivity. onCreate and onNewIntent both copy any data URI from the
 * incoming intent into a new MainActivity intent and start it. If the start throws, ErrorTryAgain
 * is reported.
 */
package activities;

import common.CharMapper;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.resources2.StringResources;

public final class LauncherActivity extends Activity {

  public final void launchMainActivity(Intent intent) {
    Intent newIntent =
        new Intent(this, MainActivity.class).addFlags(268500992);
    if (intent != null) {
      Uri data = intent.getData();
      if (data != null) {
        newIntent.setData(data);
      }
    }
    try {
      this.startActivity(newIntent);
    } catch (Throwable throwable) {
      CharMapper.launchIntTask(this, StringResources.ErrorTryAgain, false);
    }
    // Runs even when the start failed, so this screen never stays open.
    this.finishAndRemoveTask();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = this.getIntent();
    this.launchMainActivity(intent);
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    this.launchMainActivity(intent);
  }
}
