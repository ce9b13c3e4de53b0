/*
 * Holds typed references to the views of the layout
 * AppResources.layout.fragment_more_child_profile_child_account so that callers can reach them
 * without their own id lookups. The two inflate methods build the view tree from that layout and
 * pass its root to bind. bind looks up each required view by id beneath the root and builds a
 * binding only when every lookup succeeds; otherwise it stops at the first missing view and throws
 * a NullPointerException naming that view's resource. The root must be a LinearLayout, because
 * bind casts it and getRoot returns that same object. Every field is final and set once, so a
 * binding always refers to the one view tree it was built from.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

/**
 * Instances come only from bind, since the constructor is private, and both inflate methods end in
 * bind. The public fields, the constructor's parameters, the lookups in bind and the argument list
 * of the final constructor call must all stay in the same order. Many neighbouring parameters
 * share a type, such as the runs of TextView, so a swapped pair would still compile but would
 * silently point a field at the wrong view.
 */
public final class FragmentMoreChildProfileChildAccountBinding implements ViewBinding {
    /**
     * Unlike the other fields, this one is not found by id; it is the very View handed to bind,
     * cast to LinearLayout, and getRoot exposes it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * RelativeLayout found under AppResources.id.accountremoval. This and every field below are
     * strong references held for the binding's lifetime, so a binding kept after its screen is
     * gone keeps the whole view tree reachable.
     */
    @NonNull
    public final RelativeLayout accountremoval;

    @NonNull
    public final LinearLayout accountremovalSection;

    @NonNull
    public final LinearLayout addressSection;

    /**
     * Found under AppResources.id.btn_accountremoval. The binding only holds the reference and
     * attaches no listener, so any click behaviour has to be set by the code that uses it.
     */
    @NonNull
    public final Button btnAccountremoval;

    /**
     * ImageView found under AppResources.id.circle_crop; the binding loads no image into it, so it
     * shows whatever the layout declares until a caller changes it.
     */
    @NonNull
    public final ImageView circleCrop;

    /**
     * The binding sets neither an adapter nor a layout manager on this RecyclerView, and a
     * RecyclerView lacking either lays out no items, so a caller must supply both before anything
     * appears.
     */
    @NonNull
    public final RecyclerView customFieldsrecyclerView;

    @NonNull
    public final LinearLayout customergroupSection;

    @NonNull
    public final LinearLayout emailSection;

    @NonNull
    public final LinearLayout genderSection;

    /**
     * First of several groups that share one shape: a RelativeLayout, a Title TextView, a Top
     * TextView and a TopAdd TextView, found under my_address, my_address_title, my_address_top and
     * my_address_top_add. The gender, name, passport, residence and work groups follow the same
     * pattern.
     */
    @NonNull
    public final RelativeLayout myAddress;

    @NonNull
    public final TextView myAddressTitle;

    @NonNull
    public final TextView myAddressTop;

    /**
     * Declared as a TextView rather than a Button; click listeners can still be attached to it, as
     * to any View.
     */
    @NonNull
    public final TextView myAddressTopAdd;

    /**
     * The customergroup group differs from the address pattern: it ends in TopEdit instead of
     * TopAdd and also has its own LinearLayout section and a RelativeLayout TopSection.
     */
    @NonNull
    public final RelativeLayout myCustomergroup;

    @NonNull
    public final LinearLayout myCustomergroupSection;

    @NonNull
    public final TextView myCustomergroupTitle;

    @NonNull
    public final TextView myCustomergroupTop;

    @NonNull
    public final TextView myCustomergroupTopEdit;

    @NonNull
    public final RelativeLayout myCustomergroupTopSection;

    /**
     * In the device phone group, Top and Subtop are LinearLayouts, not TextViews, so text cannot
     * be set on them directly; only myDevicePhoneTitle here is a TextView.
     */
    @NonNull
    public final RelativeLayout myDevicePhone;

    @NonNull
    public final LinearLayout myDevicePhoneSection;

    @NonNull
    public final LinearLayout myDevicePhoneSubtop;

    @NonNull
    public final TextView myDevicePhoneTitle;

    @NonNull
    public final LinearLayout myDevicePhoneTop;

    @NonNull
    public final RelativeLayout myEmail;

    @NonNull
    public final TextView myEmailTitle;

    @NonNull
    public final RelativeLayout myGender;

    @NonNull
    public final TextView myGenderTitle;

    @NonNull
    public final TextView myGenderTop;

    @NonNull
    public final TextView myGenderTopAdd;

    @NonNull
    public final RelativeLayout myName;

    @NonNull
    public final TextView myNameTitle;

    @NonNull
    public final TextView myNameTop;

    @NonNull
    public final TextView myNameTopAdd;

    @NonNull
    public final RelativeLayout myPassport;

    @NonNull
    public final TextView myPassportTitle;

    @NonNull
    public final TextView myPassportTop;

    @NonNull
    public final TextView myPassportTopAdd;

    /**
     * The password group holds only the container and its title, with no Top or TopAdd views.
     */
    @NonNull
    public final RelativeLayout myPassword;

    @NonNull
    public final TextView myPasswordTitle;

    @NonNull
    public final RelativeLayout myResidence;

    /**
     * The only ImageView among the residence views; the other four in that group are a
     * RelativeLayout and three TextViews.
     */
    @NonNull
    public final ImageView myResidenceSymbol;

    @NonNull
    public final TextView myResidenceTitle;

    @NonNull
    public final TextView myResidenceTop;

    @NonNull
    public final TextView myResidenceTopAdd;

    /**
     * Found under AppResources.id.my_subid; like the password group, it has only a container and a
     * title.
     */
    @NonNull
    public final RelativeLayout mySubid;

    @NonNull
    public final TextView mySubidTitle;

    /**
     * The user phone group pairs a RelativeLayout and a LinearLayout section with two TextViews,
     * myUserPhoneTitle and myUserPhoneTopTitle.
     */
    @NonNull
    public final RelativeLayout myUserPhone;

    @NonNull
    public final LinearLayout myUserPhoneSection;

    @NonNull
    public final TextView myUserPhoneTitle;

    @NonNull
    public final TextView myUserPhoneTopTitle;

    @NonNull
    public final RelativeLayout myWork;

    @NonNull
    public final TextView myWorkTitle;

    @NonNull
    public final TextView myWorkTop;

    @NonNull
    public final TextView myWorkTopAdd;

    /**
     * These LinearLayouts come from ids ending in _section without the my_ prefix, so they are
     * separate views from fields such as myUserPhoneSection or myCustomergroupSection; confusing
     * the two would show or hide the wrong container.
     */
    @NonNull
    public final LinearLayout nameSection;

    @NonNull
    public final LinearLayout passportSection;

    @NonNull
    public final LinearLayout passwordSection;

    @NonNull
    public final LinearLayout phoneSection;

    /**
     * None of the three progress bars is started, stopped or hidden by the binding; each keeps the
     * state the layout declares until a caller changes it.
     */
    @NonNull
    public final ProgressBar progressBarCustomergroup;

    @NonNull
    public final ProgressBar progressBarGender;

    @NonNull
    public final ProgressBar progressBarResidence;

    @NonNull
    public final LinearLayout residenceSection;

    @NonNull
    public final LinearLayout subidSection;

    @NonNull
    public final LinearLayout workSection;

    private FragmentMoreChildProfileChildAccountBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout accountremoval, @NonNull LinearLayout accountremovalSection,
            @NonNull LinearLayout addressSection, @NonNull Button btnAccountremoval,
            @NonNull ImageView circleCrop, @NonNull RecyclerView customFieldsrecyclerView,
            @NonNull LinearLayout customergroupSection, @NonNull LinearLayout emailSection,
            @NonNull LinearLayout genderSection, @NonNull RelativeLayout myAddress,
            @NonNull TextView myAddressTitle, @NonNull TextView myAddressTop,
            @NonNull TextView myAddressTopAdd, @NonNull RelativeLayout myCustomergroup,
            @NonNull LinearLayout myCustomergroupSection, @NonNull TextView myCustomergroupTitle,
            @NonNull TextView myCustomergroupTop, @NonNull TextView myCustomergroupTopEdit,
            @NonNull RelativeLayout myCustomergroupTopSection, @NonNull RelativeLayout myDevicePhone,
            @NonNull LinearLayout myDevicePhoneSection, @NonNull LinearLayout myDevicePhoneSubtop,
            @NonNull TextView myDevicePhoneTitle, @NonNull LinearLayout myDevicePhoneTop,
            @NonNull RelativeLayout myEmail, @NonNull TextView myEmailTitle,
            @NonNull RelativeLayout myGender, @NonNull TextView myGenderTitle,
            @NonNull TextView myGenderTop, @NonNull TextView myGenderTopAdd,
            @NonNull RelativeLayout myName, @NonNull TextView myNameTitle, @NonNull TextView myNameTop,
            @NonNull TextView myNameTopAdd, @NonNull RelativeLayout myPassport,
            @NonNull TextView myPassportTitle, @NonNull TextView myPassportTop,
            @NonNull TextView myPassportTopAdd, @NonNull RelativeLayout myPassword,
            @NonNull TextView myPasswordTitle, @NonNull RelativeLayout myResidence,
            @NonNull ImageView myResidenceSymbol, @NonNull TextView myResidenceTitle,
            @NonNull TextView myResidenceTop, @NonNull TextView myResidenceTopAdd,
            @NonNull RelativeLayout mySubid, @NonNull TextView mySubidTitle,
            @NonNull RelativeLayout myUserPhone, @NonNull LinearLayout myUserPhoneSection,
            @NonNull TextView myUserPhoneTitle, @NonNull TextView myUserPhoneTopTitle,
            @NonNull RelativeLayout myWork, @NonNull TextView myWorkTitle,
            @NonNull TextView myWorkTop, @NonNull TextView myWorkTopAdd,
            @NonNull LinearLayout nameSection, @NonNull LinearLayout passportSection,
            @NonNull LinearLayout passwordSection, @NonNull LinearLayout phoneSection,
            @NonNull ProgressBar progressBarCustomergroup, @NonNull ProgressBar progressBarGender,
            @NonNull ProgressBar progressBarResidence, @NonNull LinearLayout residenceSection,
            @NonNull LinearLayout subidSection, @NonNull LinearLayout workSection) {
        // Each parameter is stored unchanged in the field of the same name; adding a view means
        // adding a field, a parameter, an assignment here and a lookup in bind.
        this.rootView = rootView;
        this.accountremoval = accountremoval;
        this.accountremovalSection = accountremovalSection;
        this.addressSection = addressSection;
        this.btnAccountremoval = btnAccountremoval;
        this.circleCrop = circleCrop;
        this.customFieldsrecyclerView = customFieldsrecyclerView;
        this.customergroupSection = customergroupSection;
        this.emailSection = emailSection;
        this.genderSection = genderSection;
        this.myAddress = myAddress;
        this.myAddressTitle = myAddressTitle;
        this.myAddressTop = myAddressTop;
        this.myAddressTopAdd = myAddressTopAdd;
        this.myCustomergroup = myCustomergroup;
        this.myCustomergroupSection = myCustomergroupSection;
        this.myCustomergroupTitle = myCustomergroupTitle;
        this.myCustomergroupTop = myCustomergroupTop;
        this.myCustomergroupTopEdit = myCustomergroupTopEdit;
        this.myCustomergroupTopSection = myCustomergroupTopSection;
        this.myDevicePhone = myDevicePhone;
        this.myDevicePhoneSection = myDevicePhoneSection;
        this.myDevicePhoneSubtop = myDevicePhoneSubtop;
        this.myDevicePhoneTitle = myDevicePhoneTitle;
        this.myDevicePhoneTop = myDevicePhoneTop;
        this.myEmail = myEmail;
        this.myEmailTitle = myEmailTitle;
        this.myGender = myGender;
        this.myGenderTitle = myGenderTitle;
        this.myGenderTop = myGenderTop;
        this.myGenderTopAdd = myGenderTopAdd;
        this.myName = myName;
        this.myNameTitle = myNameTitle;
        this.myNameTop = myNameTop;
        this.myNameTopAdd = myNameTopAdd;
        this.myPassport = myPassport;
        this.myPassportTitle = myPassportTitle;
        this.myPassportTop = myPassportTop;
        this.myPassportTopAdd = myPassportTopAdd;
        this.myPassword = myPassword;
        this.myPasswordTitle = myPasswordTitle;
        this.myResidence = myResidence;
        this.myResidenceSymbol = myResidenceSymbol;
        this.myResidenceTitle = myResidenceTitle;
        this.myResidenceTop = myResidenceTop;
        this.myResidenceTopAdd = myResidenceTopAdd;
        this.mySubid = mySubid;
        this.mySubidTitle = mySubidTitle;
        this.myUserPhone = myUserPhone;
        this.myUserPhoneSection = myUserPhoneSection;
        this.myUserPhoneTitle = myUserPhoneTitle;
        this.myUserPhoneTopTitle = myUserPhoneTopTitle;
        this.myWork = myWork;
        this.myWorkTitle = myWorkTitle;
        this.myWorkTop = myWorkTop;
        this.myWorkTopAdd = myWorkTopAdd;
        this.nameSection = nameSection;
        this.passportSection = passportSection;
        this.passwordSection = passwordSection;
        this.phoneSection = phoneSection;
        this.progressBarCustomergroup = progressBarCustomergroup;
        this.progressBarGender = progressBarGender;
        this.progressBarResidence = progressBarResidence;
        this.residenceSection = residenceSection;
        this.subidSection = subidSection;
        this.workSection = workSection;
    }

    /**
     * Returns the same LinearLayout object that bind cast, and never a copy or a newly inflated
     * view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for callers with no parent container; it simply delegates to the
     * three-argument inflate.
     */
    @NonNull
    public static FragmentMoreChildProfileChildAccountBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater cannot resolve the root element's layout parameters
        // against a container, so the root's own layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns its binding; when attachToParent is true, parent is
     * dereferenced, so in that case it must not be null.
     */
    @NonNull
    public static FragmentMoreChildProfileChildAccountBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot, even when attaching is wanted, because
        // LayoutInflater.inflate with true returns the parent rather than the layout's root, and
        // bind needs the root. Passing parent still lets the root's layout parameters be built for
        // that parent's type.
        View root = inflater.inflate(AppResources.layout.fragment_more_child_profile_child_account, parent, false);
        // Attaching is done by hand after inflation, so the view returned by inflate is always the
        // layout's own root, whichever flag the caller passes.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any failure in bind, such as a missing view, propagates from here; when attachToParent
        // was true, the root has already been added to parent by then.
        return bind(root);
    }

    /**
     * Returns a binding only when every required view is found beneath rootView. The lookups run
     * in a fixed sequence, and the first one that fails ends the search, so when several views are
     * missing only one is reported, and fixing it may then reveal the next.
     */
    @NonNull
    public static FragmentMoreChildProfileChildAccountBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Every failed check breaks out of this labelled block, skipping the constructor call and
        // falling through to the throw after it. Success leaves only by the return at the end, so
        // the code after the block runs only on failure.
        missingId: {
            // Example: if the accountremoval view exists but accountremoval_section does not, id
            // holds AppResources.id.accountremoval_section when the break occurs, and that is the
            // name reported.
            id = AppResources.id.accountremoval;
            // findChildViewById is generic, so the cast to the local's type happens on assignment;
            // a view with this id but of another class throws ClassCastException here rather than
            // reaching the null check.
            RelativeLayout accountremoval = ViewBindings.findChildViewById(rootView, id);
            if (accountremoval == null) {
                break missingId;
            }

            id = AppResources.id.accountremoval_section;
            LinearLayout accountremovalSection = ViewBindings.findChildViewById(rootView, id);
            if (accountremovalSection == null) {
                break missingId;
            }

            id = AppResources.id.address_section;
            LinearLayout addressSection = ViewBindings.findChildViewById(rootView, id);
            if (addressSection == null) {
                break missingId;
            }

            id = AppResources.id.btn_accountremoval;
            Button btnAccountremoval = ViewBindings.findChildViewById(rootView, id);
            if (btnAccountremoval == null) {
                break missingId;
            }

            id = AppResources.id.circle_crop;
            ImageView circleCrop = ViewBindings.findChildViewById(rootView, id);
            if (circleCrop == null) {
                break missingId;
            }

            // This id name keeps the same spelling as its field, customFieldsrecyclerView, unlike
            // most ids here, which are written with underscores and become camel-case field names.
            id = AppResources.id.customFieldsrecyclerView;
            RecyclerView customFieldsrecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (customFieldsrecyclerView == null) {
                break missingId;
            }

            id = AppResources.id.customergroup_section;
            LinearLayout customergroupSection = ViewBindings.findChildViewById(rootView, id);
            if (customergroupSection == null) {
                break missingId;
            }

            id = AppResources.id.email_section;
            LinearLayout emailSection = ViewBindings.findChildViewById(rootView, id);
            if (emailSection == null) {
                break missingId;
            }

            id = AppResources.id.gender_section;
            LinearLayout genderSection = ViewBindings.findChildViewById(rootView, id);
            if (genderSection == null) {
                break missingId;
            }

            id = AppResources.id.my_address;
            RelativeLayout myAddress = ViewBindings.findChildViewById(rootView, id);
            if (myAddress == null) {
                break missingId;
            }

            id = AppResources.id.my_address_title;
            TextView myAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (myAddressTitle == null) {
                break missingId;
            }

            id = AppResources.id.my_address_top;
            TextView myAddressTop = ViewBindings.findChildViewById(rootView, id);
            if (myAddressTop == null) {
                break missingId;
            }

            id = AppResources.id.my_address_top_add;
            TextView myAddressTopAdd = ViewBindings.findChildViewById(rootView, id);
            if (myAddressTopAdd == null) {
                break missingId;
            }

            id = AppResources.id.my_customergroup;
            RelativeLayout myCustomergroup = ViewBindings.findChildViewById(rootView, id);
            if (myCustomergroup == null) {
                break missingId;
            }

            id = AppResources.id.my_customergroup_section;
            LinearLayout myCustomergroupSection = ViewBindings.findChildViewById(rootView, id);
            if (myCustomergroupSection == null) {
                break missingId;
            }

            id = AppResources.id.my_customergroup_title;
            TextView myCustomergroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (myCustomergroupTitle == null) {
                break missingId;
            }

            id = AppResources.id.my_customergroup_top;
            TextView myCustomergroupTop = ViewBindings.findChildViewById(rootView, id);
            if (myCustomergroupTop == null) {
                break missingId;
            }

            id = AppResources.id.my_customergroup_top_edit;
            TextView myCustomergroupTopEdit = ViewBindings.findChildViewById(rootView, id);
            if (myCustomergroupTopEdit == null) {
                break missingId;
            }

            id = AppResources.id.my_customergroup_top_section;
            RelativeLayout myCustomergroupTopSection = ViewBindings.findChildViewById(rootView, id);
            if (myCustomergroupTopSection == null) {
                break missingId;
            }

            id = AppResources.id.my_device_phone;
            RelativeLayout myDevicePhone = ViewBindings.findChildViewById(rootView, id);
            if (myDevicePhone == null) {
                break missingId;
            }

            id = AppResources.id.my_device_phone_section;
            LinearLayout myDevicePhoneSection = ViewBindings.findChildViewById(rootView, id);
            if (myDevicePhoneSection == null) {
                break missingId;
            }

            id = AppResources.id.my_device_phone_subtop;
            LinearLayout myDevicePhoneSubtop = ViewBindings.findChildViewById(rootView, id);
            if (myDevicePhoneSubtop == null) {
                break missingId;
            }

            id = AppResources.id.my_device_phone_title;
            TextView myDevicePhoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (myDevicePhoneTitle == null) {
                break missingId;
            }

            id = AppResources.id.my_device_phone_top;
            LinearLayout myDevicePhoneTop = ViewBindings.findChildViewById(rootView, id);
            if (myDevicePhoneTop == null) {
                break missingId;
            }

            id = AppResources.id.my_email;
            RelativeLayout myEmail = ViewBindings.findChildViewById(rootView, id);
            if (myEmail == null) {
                break missingId;
            }

            id = AppResources.id.my_email_title;
            TextView myEmailTitle = ViewBindings.findChildViewById(rootView, id);
            if (myEmailTitle == null) {
                break missingId;
            }

            id = AppResources.id.my_gender;
            RelativeLayout myGender = ViewBindings.findChildViewById(rootView, id);
            if (myGender == null) {
                break missingId;
            }

            id = AppResources.id.my_gender_title;
            TextView myGenderTitle = ViewBindings.findChildViewById(rootView, id);
            if (myGenderTitle == null) {
                break missingId;
            }

            id = AppResources.id.my_gender_top;
            TextView myGenderTop = ViewBindings.findChildViewById(rootView, id);
            if (myGenderTop == null) {
                break missingId;
            }

            id = AppResources.id.my_gender_top_add;
            TextView myGenderTopAdd = ViewBindings.findChildViewById(rootView, id);
            if (myGenderTopAdd == null) {
                break missingId;
            }

            id = AppResources.id.my_name;
            RelativeLayout myName = ViewBindings.findChildViewById(rootView, id);
            if (myName == null) {
                break missingId;
            }

            id = AppResources.id.my_name_title;
            TextView myNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (myNameTitle == null) {
                break missingId;
            }

            id = AppResources.id.my_name_top;
            TextView myNameTop = ViewBindings.findChildViewById(rootView, id);
            if (myNameTop == null) {
                break missingId;
            }

            id = AppResources.id.my_name_top_add;
            TextView myNameTopAdd = ViewBindings.findChildViewById(rootView, id);
            if (myNameTopAdd == null) {
                break missingId;
            }

            id = AppResources.id.my_passport;
            RelativeLayout myPassport = ViewBindings.findChildViewById(rootView, id);
            if (myPassport == null) {
                break missingId;
            }

            id = AppResources.id.my_passport_title;
            TextView myPassportTitle = ViewBindings.findChildViewById(rootView, id);
            if (myPassportTitle == null) {
                break missingId;
            }

            id = AppResources.id.my_passport_top;
            TextView myPassportTop = ViewBindings.findChildViewById(rootView, id);
            if (myPassportTop == null) {
                break missingId;
            }

            id = AppResources.id.my_passport_top_add;
            TextView myPassportTopAdd = ViewBindings.findChildViewById(rootView, id);
            if (myPassportTopAdd == null) {
                break missingId;
            }

            id = AppResources.id.my_password;
            RelativeLayout myPassword = ViewBindings.findChildViewById(rootView, id);
            if (myPassword == null) {
                break missingId;
            }

            id = AppResources.id.my_password_title;
            TextView myPasswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (myPasswordTitle == null) {
                break missingId;
            }

            id = AppResources.id.my_residence;
            RelativeLayout myResidence = ViewBindings.findChildViewById(rootView, id);
            if (myResidence == null) {
                break missingId;
            }

            id = AppResources.id.my_residence_symbol;
            ImageView myResidenceSymbol = ViewBindings.findChildViewById(rootView, id);
            if (myResidenceSymbol == null) {
                break missingId;
            }

            id = AppResources.id.my_residence_title;
            TextView myResidenceTitle = ViewBindings.findChildViewById(rootView, id);
            if (myResidenceTitle == null) {
                break missingId;
            }

            id = AppResources.id.my_residence_top;
            TextView myResidenceTop = ViewBindings.findChildViewById(rootView, id);
            if (myResidenceTop == null) {
                break missingId;
            }

            id = AppResources.id.my_residence_top_add;
            TextView myResidenceTopAdd = ViewBindings.findChildViewById(rootView, id);
            if (myResidenceTopAdd == null) {
                break missingId;
            }

            id = AppResources.id.my_subid;
            RelativeLayout mySubid = ViewBindings.findChildViewById(rootView, id);
            if (mySubid == null) {
                break missingId;
            }

            id = AppResources.id.my_subid_title;
            TextView mySubidTitle = ViewBindings.findChildViewById(rootView, id);
            if (mySubidTitle == null) {
                break missingId;
            }

            id = AppResources.id.my_user_phone;
            RelativeLayout myUserPhone = ViewBindings.findChildViewById(rootView, id);
            if (myUserPhone == null) {
                break missingId;
            }

            id = AppResources.id.my_user_phone_section;
            LinearLayout myUserPhoneSection = ViewBindings.findChildViewById(rootView, id);
            if (myUserPhoneSection == null) {
                break missingId;
            }

            id = AppResources.id.my_user_phone_title;
            TextView myUserPhoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (myUserPhoneTitle == null) {
                break missingId;
            }

            id = AppResources.id.my_user_phone_top_title;
            TextView myUserPhoneTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (myUserPhoneTopTitle == null) {
                break missingId;
            }

            id = AppResources.id.my_work;
            RelativeLayout myWork = ViewBindings.findChildViewById(rootView, id);
            if (myWork == null) {
                break missingId;
            }

            id = AppResources.id.my_work_title;
            TextView myWorkTitle = ViewBindings.findChildViewById(rootView, id);
            if (myWorkTitle == null) {
                break missingId;
            }

            id = AppResources.id.my_work_top;
            TextView myWorkTop = ViewBindings.findChildViewById(rootView, id);
            if (myWorkTop == null) {
                break missingId;
            }

            id = AppResources.id.my_work_top_add;
            TextView myWorkTopAdd = ViewBindings.findChildViewById(rootView, id);
            if (myWorkTopAdd == null) {
                break missingId;
            }

            id = AppResources.id.name_section;
            LinearLayout nameSection = ViewBindings.findChildViewById(rootView, id);
            if (nameSection == null) {
                break missingId;
            }

            id = AppResources.id.passport_section;
            LinearLayout passportSection = ViewBindings.findChildViewById(rootView, id);
            if (passportSection == null) {
                break missingId;
            }

            id = AppResources.id.password_section;
            LinearLayout passwordSection = ViewBindings.findChildViewById(rootView, id);
            if (passwordSection == null) {
                break missingId;
            }

            id = AppResources.id.phone_section;
            LinearLayout phoneSection = ViewBindings.findChildViewById(rootView, id);
            if (phoneSection == null) {
                break missingId;
            }

            // Mixed-case ids such as progressBar_customergroup map to fields by dropping the
            // underscore and capitalising the next letter, giving progressBarCustomergroup.
            id = AppResources.id.progressBar_customergroup;
            ProgressBar progressBarCustomergroup = ViewBindings.findChildViewById(rootView, id);
            if (progressBarCustomergroup == null) {
                break missingId;
            }

            id = AppResources.id.progressBar_gender;
            ProgressBar progressBarGender = ViewBindings.findChildViewById(rootView, id);
            if (progressBarGender == null) {
                break missingId;
            }

            id = AppResources.id.progressBar_residence;
            ProgressBar progressBarResidence = ViewBindings.findChildViewById(rootView, id);
            if (progressBarResidence == null) {
                break missingId;
            }

            id = AppResources.id.residence_section;
            LinearLayout residenceSection = ViewBindings.findChildViewById(rootView, id);
            if (residenceSection == null) {
                break missingId;
            }

            id = AppResources.id.subid_section;
            LinearLayout subidSection = ViewBindings.findChildViewById(rootView, id);
            if (subidSection == null) {
                break missingId;
            }

            // Last lookup; if it succeeds, every required view has been found and the constructor
            // call below is reached.
            id = AppResources.id.work_section;
            LinearLayout workSection = ViewBindings.findChildViewById(rootView, id);
            if (workSection == null) {
                break missingId;
            }

            // Casting rootView to LinearLayout throws ClassCastException if the layout's root is
            // any other type, and that exception does not pass through the missing-view message
            // below. The arguments must follow the constructor's parameter order exactly.
            return new FragmentMoreChildProfileChildAccountBinding((LinearLayout) rootView,
                    accountremoval, accountremovalSection, addressSection, btnAccountremoval,
                    circleCrop, customFieldsrecyclerView, customergroupSection, emailSection,
                    genderSection, myAddress, myAddressTitle, myAddressTop, myAddressTopAdd,
                    myCustomergroup, myCustomergroupSection, myCustomergroupTitle,
                    myCustomergroupTop, myCustomergroupTopEdit, myCustomergroupTopSection,
                    myDevicePhone, myDevicePhoneSection, myDevicePhoneSubtop, myDevicePhoneTitle,
                    myDevicePhoneTop, myEmail, myEmailTitle, myGender, myGenderTitle, myGenderTop,
                    myGenderTopAdd, myName, myNameTitle, myNameTop, myNameTopAdd, myPassport,
                    myPassportTitle, myPassportTop, myPassportTopAdd, myPassword, myPasswordTitle,
                    myResidence, myResidenceSymbol, myResidenceTitle, myResidenceTop,
                    myResidenceTopAdd, mySubid, mySubidTitle, myUserPhone, myUserPhoneSection,
                    myUserPhoneTitle, myUserPhoneTopTitle, myWork, myWorkTitle, myWorkTop,
                    myWorkTopAdd, nameSection, passportSection, passwordSection, phoneSection,
                    progressBarCustomergroup, progressBarGender, progressBarResidence,
                    residenceSection, subidSection, workSection);
        }
        // Reached only through a break, so id holds the last id assigned, which is the one whose
        // view was not found. getResourceName turns it into the package:type/entry form, so the
        // message names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown even though nothing was dereferenced, and its message
        // carries the resource name, so a crash report names the missing view directly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
