/*
 * Receives a provider search outcome: the parsed provider list, or an error message.
 */
package com.mellator.sytalin.common.api.axa.interfaces;

import com.mellator.sytalin.common.api.axa.objects.MedicalProvider;

import java.util.List;

public interface ApiCallbackInterface {
    void onSuccess(List<MedicalProvider> providerList);
    void onError(String errorMessage);
}
