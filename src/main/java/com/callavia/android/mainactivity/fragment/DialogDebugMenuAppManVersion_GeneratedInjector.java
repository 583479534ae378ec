/*
 * Declares a single method that injects dependencies into a given DialogDebugMenuAppManVersion.
 */
package com.callavia.android.mainactivity.fragment;

public interface DialogDebugMenuAppManVersion_GeneratedInjector {
  void injectDialogDebugMenuAppManVersion(DialogDebugMenuAppManVersion dialogDebugMenuAppManVersion);
}
