/*
 * Picks the first of three vendor battery-management screens that this device can resolve, and
 * exposes its title, message and button text so a caller can prompt the user and open that screen.
 * The constructor builds the candidate list and probes each target with the package manager,
 * keeping the first match as activeOptimizer. When nothing resolves, every getter returns an empty
 * string and isBatteryOptimized returns false. startActivity opens the chosen screen through an
 * "am start" shell command.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BatteryOptimizeInfo {

  /**
   * Holds OptimizerTarget entries in probe order, and that order decides which target wins when
   * several resolve.
   */
  private List optimizers;
  /**
   * First resolvable target, or null; every public accessor checks it for null before use.
   */
  private OptimizerTarget activeOptimizer;

  /**
   * One vendor settings activity plus the texts shown for it; message keeps a %1$s placeholder
   * that the caller must format.
   */
  private class OptimizerTarget {
    private String packageName;
    private String activityName;
    private String title;
    private String message;
    private String buttonText;
    private boolean useDotPrefix;
    private boolean relativeName;
    private Context context;

    private String getButtonText() {return buttonText;}
    private String getMessage() {return message;}
    private String getTitle2() {return title;}
	/**
	 * Returns the current user's serial number as a decimal string, or an empty string when the
	 * user service is absent or any reflective step throws.
	 */
	private String getUserSerialNumber() 
	{
		String userSerialNumber = "";
		Object userManager = this.context.getSystemService(Context.USER_SERVICE);

		if (userManager != null)
		{
			try {
				// Resolved by reflection: the serial number of the current user
				Method clM = android.os.Process.class.getMethod("myUserHandle");
				// myUserHandle is static, so invoke ignores the Process class passed as receiver.
				Object userHandle = clM.invoke(android.os.Process.class);

				// getMethod matches parameter types exactly, so the lookup uses the handle's
				// runtime class.
				clM = userManager.getClass().getMethod("getSerialNumberForUser", userHandle.getClass());
				Long o = (Long) clM.invoke(userManager, userHandle);

				if (o != null)
				{
					userSerialNumber = String.valueOf(o);
				}
			}
			catch (NoSuchMethodException e) {}
			catch (IllegalArgumentException e) {}
			catch (InvocationTargetException e) {}
			catch (IllegalAccessException e) {}
		}
		return userSerialNumber;
	}
	
    /**
     * relativeName affects only the resolvability check, useDotPrefix only the launch component
     * string; the two flags are independent.
     */
    private OptimizerTarget(Context ctx, String packageName, String activityName, String title, String message, String buttonText, boolean relativeName, boolean useDotPrefix) {
      this.context = ctx;
      this.activityName = activityName;
      this.packageName = packageName;
      this.title = title;
      this.message = message;
      this.buttonText = buttonText;
      this.useDotPrefix = useDotPrefix;
      this.relativeName = relativeName;
    }

    private boolean isActivityResolvable() {

      Intent intent = new Intent();
      // With relativeName set, package "a.b" and activity "ui.X" give class "a.b.ui.X"; otherwise
      // activityName must already be fully qualified.
      if (relativeName)
          intent.setClassName(packageName, packageName + "." + activityName);
      else
          intent.setClassName(packageName, activityName);

      PackageManager manager = context.getPackageManager();
      List<ResolveInfo> resolveInfo = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

      // An empty result means the device has no matching activity, so the constructor moves on to
      // the next target.
      return (resolveInfo.size() > 0);
    }

    private void launchActivity() {
      // useDotPrefix gives "a.b/.ui.X", which am expands against the package; otherwise the part
      // after the slash must be a full class name.
      String componentName = (useDotPrefix)?packageName + "/." + activityName : packageName + "/" + activityName;
      try {
        String cmd = String.format("am start -n %s", componentName) + " --user " + getUserSerialNumber();
        // exec starts the process without waiting for it or reading its output, so only a failure
        // to start is logged.
        Runtime.getRuntime().exec(cmd);
      } catch (IOException e) {
        Log.e("BatteryOptimizeInfo", "Exception in openBatteryOptimizer");
      }
    }
  }

  public BatteryOptimizeInfo(Context context) {
    optimizers = new ArrayList<OptimizerTarget>();
    activeOptimizer = null;

    optimizers.add(new OptimizerTarget(context, "com.samsung.android.sm", "ui.battery.BatteryActivity", "Samsung Battery Optimization", "Please disable App Optimization for %1$s in 'Battery Usage' to make sure incident notifications work properly.", "Battery Optimization", true, true));
    optimizers.add(new OptimizerTarget(context, "com.huawei.systemmanager", "optimize.process.ProtectActivity", "Huawei Protected Apps", "Please enable %1$s in 'Protected Apps' to make sure incident notifications work properly", "Protected apps", true, true));
    optimizers.add(new OptimizerTarget(context, "com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity", "Samsung App Power Monitor", "Please add  %1$s to 'Unmonitored apps' to make sure incident notifications work properly.", "App Power Monitor", false, false));

    // Stops at the first resolvable target, so list order sets priority.
    for (Iterator it = optimizers.iterator(); it.hasNext(); ) {
    OptimizerTarget targ = (OptimizerTarget)it.next();
      if (targ.isActivityResolvable()) {
        activeOptimizer = targ;
        break;
      }
    }
  }

  public String getButton() { return (activeOptimizer != null)? activeOptimizer.getButtonText():""; }
  public String getInfo() { return (activeOptimizer != null)? activeOptimizer.getMessage():""; }
  public String getTitle() { return (activeOptimizer != null)? activeOptimizer.getTitle2():""; }
  public boolean isBatteryOptimized() { return (activeOptimizer != null); }
  public void startActivity() { if (activeOptimizer != null) { activeOptimizer.launchActivity(); } }
}
