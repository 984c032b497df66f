/*
 * Holds package-private string constants shared across the package: a registration endpoint
 * prefix, a sender id, a log tag, an app name and an intent extra key.
 */
package com.Jalsario.status;

/**
 * Constants common to other classes in the app.
 */
public final class CommonUtilities {

	static final String SERVER_URL = "http://push.status-app.example/reg.php?send_id=";

	static final String SENDER_ID ="YOUR_GCM_SENDER_ID";
	/**
	 * Tag used on log messages.
	 */
	static final String TAG = "GCMDemo";

	static final String APP_NAME = "m_quotes";

	static final String EXTRA_MESSAGE = "message";

}
