/*
 * Gives activities one shared progress dialog. showProgressDialog creates it on first use and then
 * reuses it with a new message each time, and dismissProgressDialog does nothing before the first
 * show.
 */
package com.telbevan.preditionlivescore.LiveScore.utility;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

public class PreCricket_Live__BaseActivity extends AppCompatActivity {
  public ProgressDialog progressDialog;

  public void showProgressDialog(String message) {
    if (progressDialog == null) progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(message);
    progressDialog.show();
  }

  public void dismissProgressDialog() {
    if (progressDialog != null) progressDialog.dismiss();
  }
}
