/*
 * Fail handler for the same content-language step: the error value is never read, and registration
 * starts exactly as on success, so the flow reaches RegisterActivity whether the language call
 * resolves or rejects.
 */
package com.mellator.sytalin.common.fragment;

import com.sytalin.sdk.Sytalin;

import org.jdeferred.FailCallback;

class LanguageFailCallback implements FailCallback<Sytalin.Error> {
    final SubscribeDoneCallback subscribeCallback;

    LanguageFailCallback(SubscribeDoneCallback subscribeCallback) {
        this.subscribeCallback = subscribeCallback;
    }

    @Override
    public void onFail(Sytalin.Error v) {
        retryRegistration(v);
    }

    public void retryRegistration(Sytalin.Error v) {
        subscribeCallback.fragment.startRegistrationWithCredentials(subscribeCallback.email, subscribeCallback.password);
    }
}
