/*
 * Medical specialties a provider can list, each constant holding the string resource id of its
 * display label, returned by getResId. Gson reads a JSON specialty by exact constant name, so
 * renaming or removing a constant changes which values parse, and unmatched text becomes null.
 * values() and ordinal() follow the declaration order below.
 */
package com.mellator.sytalin.common.api.axa.objects;

import androidx.annotation.NonNull;

import com.mellator.sytalin.common.AppResources;

@SuppressWarnings("unused")
public enum Specialty {
    /**
     * NONE is ordinal 0 and uses a filter resource instead of a specialty label, yet Gson still
     * accepts the literal name NONE as a value.
     */
    NONE(AppResources.string.axa_filter_provider_specialty_select),
    /**
     * The constants mostly run alphabetically, and the exceptions below keep their declared
     * position in values().
     */
    ALLERGO(AppResources.string.axa_specialty_allergo),
    ANGIO_PHLEBOLOGY(AppResources.string.axa_specialty_angio_phlebology),
    BURN_INJURIES_CARE(AppResources.string.axa_specialty_burn_injuries_care),
    CARDIAC_SURGERY(AppResources.string.axa_specialty_cardiac_surgery),
    CARDIO(AppResources.string.axa_specialty_cardio),
    CARDIOVASCULAR_SURGERY(AppResources.string.axa_specialty_cardiovascular_surgery),
    CHILD_PSYCHIATRY(AppResources.string.axa_specialty_child_psychiatry),
    CLINICAL_NEUROPHYSIO(AppResources.string.axa_specialty_clinical_neurophysio),
    CRANIOFACIAL_SURGERY(AppResources.string.axa_specialty_craniofacial_surgery),
    DENTAL_OMFS(AppResources.string.axa_specialty_dental_omfs),
    DENTIST(AppResources.string.axa_specialty_dentist),
    DERMATO_VENERO(AppResources.string.axa_specialty_dermato_venero),
    DIALYSIS(AppResources.string.axa_specialty_dialysis),
    /**
     * ACCIDENT_EMERGENCY_MED sits after DIALYSIS, not first, so any list built from values() shows
     * it at this position.
     */
    ACCIDENT_EMERGENCY_MED(AppResources.string.axa_specialty_accident_emergency_med),
    ENDOCRINO(AppResources.string.axa_specialty_endocrino),
    GASTRO_ENTERO_SURGERY(AppResources.string.axa_specialty_gastro_entero_surgery),
    GASTROENTERO(AppResources.string.axa_specialty_gastroentero),
    GEN_PRACTICE(AppResources.string.axa_specialty_gen_practice),
    GEN_SURGERY(AppResources.string.axa_specialty_gen_surgery),
    GERIATRICS(AppResources.string.axa_specialty_geriatrics),
    GYNECO_OBSTETRICS(AppResources.string.axa_specialty_gyneco_obstetrics),
    HAND_SURGERY(AppResources.string.axa_specialty_hand_surgery),
    /**
     * GEN_HEMATO follows HAND_SURGERY rather than GEN_SURGERY.
     */
    GEN_HEMATO(AppResources.string.axa_specialty_gen_hemato),
    IMMUNO(AppResources.string.axa_specialty_immuno),
    INFECTIOUS_DISEASES(AppResources.string.axa_specialty_infectious_diseases),
    INTENSIVIST(AppResources.string.axa_specialty_intensivist),
    INTERNAL_MED(AppResources.string.axa_specialty_internal_med),
    /**
     * LAB_TEST and LABORATORY_MED are separate constants with separate resources, and a JSON value
     * matches only its own exact name.
     */
    LAB_TEST(AppResources.string.axa_specialty_lab_test),
    LABORATORY_MED(AppResources.string.axa_specialty_laboratory_med),
    MAXILLO_FACIAL_SURGERY(AppResources.string.axa_specialty_maxillo_facial_surgery),
    NEPHRO(AppResources.string.axa_specialty_nephro),
    /**
     * NEONATALOGY follows NEPHRO, and Gson matches it only with the exact text NEONATALOGY.
     */
    NEONATALOGY(AppResources.string.axa_specialty_neonatalogy),
    NEURO(AppResources.string.axa_specialty_neuro),
    NEURO_PSYCHIATRY(AppResources.string.axa_specialty_neuro_psychiatry),
    NEUROSURGERY(AppResources.string.axa_specialty_neurosurgery),
    NUCLEAR_MED(AppResources.string.axa_specialty_nuclear_med),
    OCCUPATIONAL_MED(AppResources.string.axa_specialty_occupational_med),
    ONCOLOGY(AppResources.string.axa_specialty_oncology),
    OPHTHALMO(AppResources.string.axa_specialty_ophthalmo),
    /**
     * ORTHOPAEDICS and ORTHOPEDIC_SURGERY_TRAUMATO are distinct values, each matched only by its
     * own name.
     */
    ORTHOPAEDICS(AppResources.string.axa_specialty_orthopaedics),
    ORTHOPEDIC_SURGERY_TRAUMATO(AppResources.string.axa_specialty_orthopedic_surgery_traumato),
    OTORHINOLARYNGO(AppResources.string.axa_specialty_otorhinolaryngo),
    PAEDIATRIC_EMERGENCY_MED(AppResources.string.axa_specialty_paediatric_emergency_med),
    PAEDIATRIC_SURGERY(AppResources.string.axa_specialty_paediatric_surgery),
    PAEDIATRICS(AppResources.string.axa_specialty_paediatrics),
    PATHOLOGY(AppResources.string.axa_specialty_pathology),
    PHYSIOTHERAPY(AppResources.string.axa_specialty_physiotherapy),
    PLASTIC_SURGERY(AppResources.string.axa_specialty_plastic_surgery),
    PODIATRIC_SURGERY(AppResources.string.axa_specialty_podiatric_surgery),
    PROSTHETICS(AppResources.string.axa_specialty_prosthetics),
    PSYCHIATRY(AppResources.string.axa_specialty_psychiatry),
    /**
     * PSYCHO and PSYCHIATRY are distinct constants, each matched only by its own name.
     */
    PSYCHO(AppResources.string.axa_specialty_psycho),
    PUBLIC_HEALTH_PREVENT_MED(AppResources.string.axa_specialty_public_health_prevent_med),
    PULMONOLOGY(AppResources.string.axa_specialty_pulmonology),
    RADIOLOGY(AppResources.string.axa_specialty_radiology),
    RADIOTHERAPY(AppResources.string.axa_specialty_radiotherapy),
    /**
     * PHYSICAL_MED_REHABILITATION is declared after RADIOTHERAPY, not among the other P entries.
     */
    PHYSICAL_MED_REHABILITATION(AppResources.string.axa_specialty_physical_med_rehabilitation),
    RHEUMATO(AppResources.string.axa_specialty_rheumato),
    SPORT_MED(AppResources.string.axa_specialty_sport_med),
    STOMATO(AppResources.string.axa_specialty_stomato),
    THORACIC_SURGERY(AppResources.string.axa_specialty_thoracic_surgery),
    TROPICAL_MED(AppResources.string.axa_specialty_tropical_med),
    URO(AppResources.string.axa_specialty_uro),
    VASCULAR_SURGERY(AppResources.string.axa_specialty_vascular_surgery);

    /**
     * Assigned only in the constructor, and since each constant is a single shared instance, every
     * use sees this one id.
     */
    private int stringResId;

    Specialty(int stringResId) {
        this.stringResId = stringResId;
    }

    @NonNull
    public int getResId() {
        return stringResId;
    }
}
