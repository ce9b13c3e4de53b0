/*
 * Wraps the AndroidX Credential Manager to save and fetch a single user id and password, and
 * converts such a pair to and from a small JSON string. Retrieval is asynchronous: getCredential
 * sends a password-only request and the caller's callback receives the response. That callback can
 * pass the response to getResult to get a Credentials pair or null. createCredential saves a pair
 * asynchronously and reports nothing back to its caller.
 */
package com.mellator.sytalin.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CancellationSignal;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CreatePasswordRequest;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.GetPasswordOption;
import androidx.credentials.PasswordCredential;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.GetCredentialException;

import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordManager {

    /**
     * Holder for the pair that getResult returns; its fields are public and mutable.
     */
    public static class Credentials {

        public Credentials(String userId, String password) {
            mUserId = userId;
            mPassword = password;
        }

        public String mUserId;
        public String mPassword;
    };

    /**
     * Setup credentials manager
     */
    public static CredentialManager setup(Context context) {
        return CredentialManager.create(context);
    }

    /**
     * Obtain credentials from CredentialManager
     */
    public static void getCredential(Context context, CredentialManager credentialManager, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) throws PackageManager.NameNotFoundException, org.json.JSONException {
        // Only password credentials are requested, and the manager is asked to prefer credentials
        // that are already available on the device.
        GetCredentialRequest getCredRequest = new GetCredentialRequest.Builder()
                .addCredentialOption(new GetPasswordOption())
                .setPreferImmediatelyAvailableCredentials(true)
                .build();

        // Each call makes a new single-thread executor, and the callback runs on that thread
        // rather than the main thread, so UI work inside the callback must be posted back. The
        // cancellation signal is not kept, so the caller cannot cancel the request.
        credentialManager.getCredentialAsync(context, getCredRequest, new CancellationSignal(), Executors.newSingleThreadExecutor(), callback);
    }

    /**
     * Returns null unless the response holds a password credential whose id and password are both
     * non-empty.
     */
    public static Credentials getResult(GetCredentialResponse result) {
        Credential credential = result.getCredential();

        Credentials creds = null;
        if (credential instanceof PasswordCredential) {
            PasswordCredential cred = (PasswordCredential)credential;
            String userId =  cred.getId();
            String password = cred.getPassword();
            if(!userId.isEmpty() && !password.isEmpty()) {
                creds = new Credentials(((PasswordCredential) credential).getId(), ((PasswordCredential) credential).getPassword());
            }
        }
        return creds;
    }

    /**
     * Create credentials in CredentialManager
     */
    public static void createCredential(Context context, CredentialManager credentialManager, String email, String password) throws PackageManager.NameNotFoundException {
        CreatePasswordRequest createPasswordRequest = new CreatePasswordRequest(
                email, password, null, true);

        // The method returns before the save completes; the response and any error go to the
        // handlers below, which do nothing with them, so the caller learns neither success nor
        // failure.
        credentialManager.createCredentialAsync(context, createPasswordRequest, new CancellationSignal(), Executors.newSingleThreadExecutor(), new CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>() {
            @Override
            public void onResult(CreateCredentialResponse createCredentialResponse) {
                handleCreateResponse(createCredentialResponse);
            }

            @Override
            public void onError(CreateCredentialException e) {
                handleCreateError(e);
            }

            public void handleCreateResponse(CreateCredentialResponse result) {
            }

            public void handleCreateError(CreateCredentialException e) {
            }
        });
    }

    /**
     * Returns null for an empty string, and also for text that is not a JSON object, because the
     * parse error is caught and dropped.
     */
    public static JSONObject deSerializeCredentialObject(String credentialsString) {
        JSONObject jsonCredentials = null;
        try {
            if(!credentialsString.isEmpty()) {
                jsonCredentials = new JSONObject(credentialsString);
            }
        } catch (org.json.JSONException e) {
            e.getMessage();
        }

        return jsonCredentials;
    }

    public static String serializeCredentialObject(String email, String password) {
        org.json.JSONObject jsonCredentials = new org.json.JSONObject();
        String credentialsString = "";
        try {
            jsonCredentials.put("userId", email);
            jsonCredentials.put("password", password);
            credentialsString = jsonCredentials.toString();

        } catch (org.json.JSONException e) {
            e.getMessage();
        }
        return credentialsString;
    }
}
