/*
 * Gives public integer identifiers for localized error messages, grouped in a nested class named
 * string so callers write StringResources.string.name and pass the value to Context.getString or
 * getText. The class holds no logic, only these values.
 */
package com.sytalin.sdk;

/**
 * Localizable string values.
 */
public final class StringResources {
	/**
	 * Usage:
	 * <pre>
	 * {@code
	 *     public class SampleActivity extends Activity {
	 *         &#64;Override
	 *         protected void onCreate(Bundle savedInstanceState) {
	 *             int unknownErrorResourceId = com.sytalin.sdk.StringResources.string.err_message_unknown_error;
	 *             // use getString (or getText) to access the localized value for the specified string resource.
	 *             String unknownErrorMessage = getString(unknownErrorResourceId);
	 *         }
	 *     }
	 * }
	 * </pre>
	 */
    public static final class string {
		/**
		 * Each field is public static but not final, so it can be reassigned at run time and is
		 * not a compile-time constant, which means it cannot serve as a switch case label.
		 */
		public static int err_message_connection = 2131951908;
		public static int err_message_email_in_use = 2131951909;
		public static int err_message_email_not_verified = 2131951910;
		public static int err_message_incdent_lower_than_notify = 2131951911;
		public static int err_message_invalid_code = 2131951912;
		public static int err_message_invalid_credentials = 2131951913;
		public static int err_message_invalid_email = 2131951914;
		public static int err_message_invalid_email_or_domain = 2131951915;
		public static int err_message_invalid_password = 2131951917;
		public static int err_message_invalid_subscription = 2131951918;
		public static int err_message_no_content_available = 2131951919;
		public static int err_message_no_current_location = 2131951920;
		public static int err_message_invalid_parameter = 2131951916;
		public static int err_message_permission = 2131951921;
		public static int err_message_register = 2131951922;
		public static int err_message_subscribe = 2131951923;
		public static int err_message_subscribe_limit = 2131951924;
		public static int err_message_timout = 2131951925;
		public static int err_message_trial_subscription_not_allowed = 2131951926;
		public static int err_message_unknown_error = 2131951927;
		public static int err_message_web_only_subscription_not_allowed = 2131951929;
		public static int err_message_validate = 2131951928;
	}
}
