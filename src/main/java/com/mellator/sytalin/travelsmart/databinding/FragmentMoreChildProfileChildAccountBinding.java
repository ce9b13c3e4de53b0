/*
 * Connects the account-profile layout to typed fields, so that fragment code can reach each view
 * directly instead of calling findViewById again and again. Callers start with one of the two
 * inflate overloads, which build the view tree from the layout resource and pass its root to bind,
 * or they call bind directly when they already have the tree. bind looks up each required id under
 * the root in a fixed order and stops at the first view it cannot find, then throws using that
 * id's resource name. Only when every lookup succeeds does it call the private constructor, which
 * stores the views in final fields. The object keeps no state besides these view references, and
 * getRoot returns the same root that was passed to bind.
 */
package com.mellator.sytalin.travelsmart.databinding;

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

import com.mellator.sytalin.travelsmart.AppResources;

/**
 * Implements ViewBinding, so getRoot is the one method that generic callers rely on; every other
 * member is a public final view reference fixed at construction. The constructor is private, so
 * instances come only from bind, directly or through inflate, and no field can be null once an
 * instance exists.
 */
public final class FragmentMoreChildProfileChildAccountBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout accountremoval;

    @NonNull
    public final LinearLayout accountremovalSection;

    @NonNull
    public final LinearLayout addressSection;

    @NonNull
    public final Button btnAccountremoval;

    @NonNull
    public final ImageView circleCrop;

    /**
     * The only RecyclerView in the binding; this class sets neither an adapter nor a layout
     * manager on it and only keeps the reference.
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
     * Fields with the same stem, such as myAddress, myAddressTitle, myAddressTop and
     * myAddressTopAdd, come from separate ids and are looked up independently; the binding does
     * not record which one contains which, so their nesting is fixed only by the layout resource.
     */
    @NonNull
    public final RelativeLayout myAddress;

    @NonNull
    public final TextView myAddressTitle;

    @NonNull
    public final TextView myAddressTop;

    @NonNull
    public final TextView myAddressTopAdd;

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

    @NonNull
    public final RelativeLayout myPassword;

    @NonNull
    public final TextView myPasswordTitle;

    @NonNull
    public final RelativeLayout myResidence;

    @NonNull
    public final ImageView myResidenceSymbol;

    @NonNull
    public final TextView myResidenceTitle;

    @NonNull
    public final TextView myResidenceTop;

    @NonNull
    public final TextView myResidenceTopAdd;

    @NonNull
    public final RelativeLayout mySubid;

    @NonNull
    public final TextView mySubidTitle;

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

    @NonNull
    public final LinearLayout nameSection;

    @NonNull
    public final LinearLayout passportSection;

    @NonNull
    public final LinearLayout passwordSection;

    @NonNull
    public final LinearLayout phoneSection;

    /**
     * The ProgressBar fields are plain references; their visibility and progress start as the
     * layout resource sets them and are not changed here.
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

    /**
     * Private root returned by getRoot; it is the very object passed into bind, cast to
     * LinearLayout, and unlike the child views it is not exposed as a public field.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Takes the root first and then one argument per field, in the same order as the field
     * declarations. bind passes its locals in exactly this order, so adding, removing or
     * reordering a view means changing the parameter list, the assignments and the call in bind
     * together. Many parameters share a type, so a swapped pair of the same type would still
     * compile and silently bind the wrong views.
     */
    private FragmentMoreChildProfileChildAccountBinding(@NonNull final LinearLayout rootView,
            @NonNull final RelativeLayout accountremoval,
            @NonNull final LinearLayout accountremovalSection, @NonNull final LinearLayout addressSection,
            @NonNull final Button btnAccountremoval, @NonNull final ImageView circleCrop,
            @NonNull final RecyclerView customFieldsrecyclerView,
            @NonNull final LinearLayout customergroupSection, @NonNull final LinearLayout emailSection,
            @NonNull final LinearLayout genderSection, @NonNull final RelativeLayout myAddress,
            @NonNull final TextView myAddressTitle, @NonNull final TextView myAddressTop,
            @NonNull final TextView myAddressTopAdd, @NonNull final RelativeLayout myCustomergroup,
            @NonNull final LinearLayout myCustomergroupSection,
            @NonNull final TextView myCustomergroupTitle, @NonNull final TextView myCustomergroupTop,
            @NonNull final TextView myCustomergroupTopEdit,
            @NonNull final RelativeLayout myCustomergroupTopSection,
            @NonNull final RelativeLayout myDevicePhone,
            @NonNull final LinearLayout myDevicePhoneSection,
            @NonNull final LinearLayout myDevicePhoneSubtop, @NonNull final TextView myDevicePhoneTitle,
            @NonNull final LinearLayout myDevicePhoneTop, @NonNull final RelativeLayout myEmail,
            @NonNull final TextView myEmailTitle, @NonNull final RelativeLayout myGender,
            @NonNull final TextView myGenderTitle, @NonNull final TextView myGenderTop,
            @NonNull final TextView myGenderTopAdd, @NonNull final RelativeLayout myName,
            @NonNull final TextView myNameTitle, @NonNull final TextView myNameTop,
            @NonNull final TextView myNameTopAdd, @NonNull final RelativeLayout myPassport,
            @NonNull final TextView myPassportTitle, @NonNull final TextView myPassportTop,
            @NonNull final TextView myPassportTopAdd, @NonNull final RelativeLayout myPassword,
            @NonNull final TextView myPasswordTitle, @NonNull final RelativeLayout myResidence,
            @NonNull final ImageView myResidenceSymbol, @NonNull final TextView myResidenceTitle,
            @NonNull final TextView myResidenceTop, @NonNull final TextView myResidenceTopAdd,
            @NonNull final RelativeLayout mySubid, @NonNull final TextView mySubidTitle,
            @NonNull final RelativeLayout myUserPhone,
            @NonNull final LinearLayout myUserPhoneSection, @NonNull final TextView myUserPhoneTitle,
            @NonNull final TextView myUserPhoneTopTitle, @NonNull final RelativeLayout myWork,
            @NonNull final TextView myWorkTitle, @NonNull final TextView myWorkTop,
            @NonNull final TextView myWorkTopAdd, @NonNull final LinearLayout nameSection,
            @NonNull final LinearLayout passportSection, @NonNull final LinearLayout passwordSection,
            @NonNull final LinearLayout phoneSection,
            @NonNull final ProgressBar progressBarCustomergroup,
            @NonNull final ProgressBar progressBarGender, @NonNull final ProgressBar progressBarResidence,
            @NonNull final LinearLayout residenceSection, @NonNull final LinearLayout subidSection,
            @NonNull final LinearLayout workSection) {
        // Plain assignments with no checks; freedom from null rests entirely on bind having
        // rejected every missing view before calling here.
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
     * Narrows the ViewBinding return type to LinearLayout, a covariant override, so callers of
     * this class get the concrete root type without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored root without rebuilding anything, so repeated calls yield the same
        // instance and the same tree that the fields point into.
        return rootView;
    }

    /**
     * Overload for callers with no container: it delegates with a null parent and attachToParent
     * false, so the new tree has no parent. The inflater then builds no LayoutParams for the
     * root's layout attributes, and the caller must add the root to a container itself if it
     * should be shown.
     */
    @NonNull
    public static FragmentMoreChildProfileChildAccountBinding inflate(
            @NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds the result to parent, and binds it; attachToParent true
     * needs a non-null parent, because addView is called on parent directly.
     */
    @NonNull
    public static FragmentMoreChildProfileChildAccountBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Passes false for attachToRoot even when attachToParent is true, so inflate returns the
        // layout's own root rather than parent. parent is still used to generate LayoutParams for
        // that root.
        final View root = inflater.inflate(AppResources.layout.fragment_more_child_profile_child_account, parent, false);
        // Attaching here, after inflation, appends the new root as the last child of parent with
        // the LayoutParams computed above.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the inflated root, not parent, means the lookups search only this layout's tree,
        // so a matching id elsewhere inside parent cannot be picked up.
        return bind(root);
    }

    /**
     * Turns an existing view tree into a binding, or throws NullPointerException naming the first
     * required id that is not found. rootView must be this layout's root and a LinearLayout,
     * because it is cast without a check when the binding is built.
     */
    @NonNull
    public static FragmentMoreChildProfileChildAccountBinding bind(@NonNull final View rootView) {
        // Holds the id of the lookup in progress. It is declared without a value outside the
        // labeled block, so after a break it still names the view whose lookup failed.
        int id;
        // The labeled block serves as a shared error path: each failed lookup breaks out of it,
        // and the only normal way out is the return at its end, so code after the block runs only
        // on failure.
        missingId:
        {
            // Each step sets id before the lookup and then checks the result, which lets the error
            // message name the right view. Lookups run in the order written here, so when several
            // views are absent only the first in this order is reported. For example, if
            // my_gender_title and work_section are both missing, the message names my_gender_title
            // and work_section is never searched.
            id = AppResources.id.accountremoval;
            // findChildViewById searches the children of rootView and their descendants, skipping
            // rootView itself, and returns null when nothing matches. The result is assigned
            // through a generic return type, so a view that has this id but another class fails
            // here with ClassCastException rather than through the missing-id path.
            final RelativeLayout accountremoval = ViewBindings.findChildViewById(rootView, id);
            if (accountremoval == null) {
                // Breaking skips every later lookup and the return, landing after the block with
                // id still holding accountremoval.
                break missingId;
            }
            id = AppResources.id.accountremoval_section;
            final LinearLayout accountremovalSection = ViewBindings.findChildViewById(rootView, id);
            if (accountremovalSection == null) {
                break missingId;
            }
            id = AppResources.id.address_section;
            final LinearLayout addressSection = ViewBindings.findChildViewById(rootView, id);
            if (addressSection == null) {
                break missingId;
            }
            // btn_accountremoval is bound as a Button; no listener is attached in this class, only
            // the reference is kept.
            id = AppResources.id.btn_accountremoval;
            final Button btnAccountremoval = ViewBindings.findChildViewById(rootView, id);
            if (btnAccountremoval == null) {
                break missingId;
            }
            id = AppResources.id.circle_crop;
            final ImageView circleCrop = ViewBindings.findChildViewById(rootView, id);
            if (circleCrop == null) {
                break missingId;
            }
            // This resource name has no underscore, so the field keeps the same mixed casing; the
            // other fields are camel-cased from snake-case ids, as accountremoval_section becomes
            // accountremovalSection.
            id = AppResources.id.customFieldsrecyclerView;
            final RecyclerView customFieldsrecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (customFieldsrecyclerView == null) {
                break missingId;
            }
            id = AppResources.id.customergroup_section;
            final LinearLayout customergroupSection = ViewBindings.findChildViewById(rootView, id);
            if (customergroupSection == null) {
                break missingId;
            }
            id = AppResources.id.email_section;
            final LinearLayout emailSection = ViewBindings.findChildViewById(rootView, id);
            if (emailSection == null) {
                break missingId;
            }
            id = AppResources.id.gender_section;
            final LinearLayout genderSection = ViewBindings.findChildViewById(rootView, id);
            if (genderSection == null) {
                break missingId;
            }
            id = AppResources.id.my_address;
            final RelativeLayout myAddress = ViewBindings.findChildViewById(rootView, id);
            if (myAddress == null) {
                break missingId;
            }
            id = AppResources.id.my_address_title;
            final TextView myAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (myAddressTitle == null) {
                break missingId;
            }
            id = AppResources.id.my_address_top;
            final TextView myAddressTop = ViewBindings.findChildViewById(rootView, id);
            if (myAddressTop == null) {
                break missingId;
            }
            id = AppResources.id.my_address_top_add;
            final TextView myAddressTopAdd = ViewBindings.findChildViewById(rootView, id);
            if (myAddressTopAdd == null) {
                break missingId;
            }
            id = AppResources.id.my_customergroup;
            final RelativeLayout myCustomergroup = ViewBindings.findChildViewById(rootView, id);
            if (myCustomergroup == null) {
                break missingId;
            }
            id = AppResources.id.my_customergroup_section;
            final LinearLayout myCustomergroupSection = ViewBindings.findChildViewById(rootView, id);
            if (myCustomergroupSection == null) {
                break missingId;
            }
            id = AppResources.id.my_customergroup_title;
            final TextView myCustomergroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (myCustomergroupTitle == null) {
                break missingId;
            }
            id = AppResources.id.my_customergroup_top;
            final TextView myCustomergroupTop = ViewBindings.findChildViewById(rootView, id);
            if (myCustomergroupTop == null) {
                break missingId;
            }
            id = AppResources.id.my_customergroup_top_edit;
            final TextView myCustomergroupTopEdit = ViewBindings.findChildViewById(rootView, id);
            if (myCustomergroupTopEdit == null) {
                break missingId;
            }
            id = AppResources.id.my_customergroup_top_section;
            final RelativeLayout myCustomergroupTopSection = ViewBindings.findChildViewById(rootView, id);
            if (myCustomergroupTopSection == null) {
                break missingId;
            }
            id = AppResources.id.my_device_phone;
            final RelativeLayout myDevicePhone = ViewBindings.findChildViewById(rootView, id);
            if (myDevicePhone == null) {
                break missingId;
            }
            id = AppResources.id.my_device_phone_section;
            final LinearLayout myDevicePhoneSection = ViewBindings.findChildViewById(rootView, id);
            if (myDevicePhoneSection == null) {
                break missingId;
            }
            id = AppResources.id.my_device_phone_subtop;
            final LinearLayout myDevicePhoneSubtop = ViewBindings.findChildViewById(rootView, id);
            if (myDevicePhoneSubtop == null) {
                break missingId;
            }
            id = AppResources.id.my_device_phone_title;
            final TextView myDevicePhoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (myDevicePhoneTitle == null) {
                break missingId;
            }
            // my_device_phone_top is bound as a LinearLayout, while every other id ending in _top
            // is a TextView, so code that calls setText on it as it does on myNameTop would not
            // compile.
            id = AppResources.id.my_device_phone_top;
            final LinearLayout myDevicePhoneTop = ViewBindings.findChildViewById(rootView, id);
            if (myDevicePhoneTop == null) {
                break missingId;
            }
            id = AppResources.id.my_email;
            final RelativeLayout myEmail = ViewBindings.findChildViewById(rootView, id);
            if (myEmail == null) {
                break missingId;
            }
            id = AppResources.id.my_email_title;
            final TextView myEmailTitle = ViewBindings.findChildViewById(rootView, id);
            if (myEmailTitle == null) {
                break missingId;
            }
            id = AppResources.id.my_gender;
            final RelativeLayout myGender = ViewBindings.findChildViewById(rootView, id);
            if (myGender == null) {
                break missingId;
            }
            id = AppResources.id.my_gender_title;
            final TextView myGenderTitle = ViewBindings.findChildViewById(rootView, id);
            if (myGenderTitle == null) {
                break missingId;
            }
            id = AppResources.id.my_gender_top;
            final TextView myGenderTop = ViewBindings.findChildViewById(rootView, id);
            if (myGenderTop == null) {
                break missingId;
            }
            id = AppResources.id.my_gender_top_add;
            final TextView myGenderTopAdd = ViewBindings.findChildViewById(rootView, id);
            if (myGenderTopAdd == null) {
                break missingId;
            }
            id = AppResources.id.my_name;
            final RelativeLayout myName = ViewBindings.findChildViewById(rootView, id);
            if (myName == null) {
                break missingId;
            }
            id = AppResources.id.my_name_title;
            final TextView myNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (myNameTitle == null) {
                break missingId;
            }
            id = AppResources.id.my_name_top;
            final TextView myNameTop = ViewBindings.findChildViewById(rootView, id);
            if (myNameTop == null) {
                break missingId;
            }
            id = AppResources.id.my_name_top_add;
            final TextView myNameTopAdd = ViewBindings.findChildViewById(rootView, id);
            if (myNameTopAdd == null) {
                break missingId;
            }
            id = AppResources.id.my_passport;
            final RelativeLayout myPassport = ViewBindings.findChildViewById(rootView, id);
            if (myPassport == null) {
                break missingId;
            }
            id = AppResources.id.my_passport_title;
            final TextView myPassportTitle = ViewBindings.findChildViewById(rootView, id);
            if (myPassportTitle == null) {
                break missingId;
            }
            id = AppResources.id.my_passport_top;
            final TextView myPassportTop = ViewBindings.findChildViewById(rootView, id);
            if (myPassportTop == null) {
                break missingId;
            }
            id = AppResources.id.my_passport_top_add;
            final TextView myPassportTopAdd = ViewBindings.findChildViewById(rootView, id);
            if (myPassportTopAdd == null) {
                break missingId;
            }
            id = AppResources.id.my_password;
            final RelativeLayout myPassword = ViewBindings.findChildViewById(rootView, id);
            if (myPassword == null) {
                break missingId;
            }
            id = AppResources.id.my_password_title;
            final TextView myPasswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (myPasswordTitle == null) {
                break missingId;
            }
            id = AppResources.id.my_residence;
            final RelativeLayout myResidence = ViewBindings.findChildViewById(rootView, id);
            if (myResidence == null) {
                break missingId;
            }
            // my_residence_symbol is one of the two ImageView lookups, with circle_crop, and is
            // required like any other view here.
            id = AppResources.id.my_residence_symbol;
            final ImageView myResidenceSymbol = ViewBindings.findChildViewById(rootView, id);
            if (myResidenceSymbol == null) {
                break missingId;
            }
            id = AppResources.id.my_residence_title;
            final TextView myResidenceTitle = ViewBindings.findChildViewById(rootView, id);
            if (myResidenceTitle == null) {
                break missingId;
            }
            id = AppResources.id.my_residence_top;
            final TextView myResidenceTop = ViewBindings.findChildViewById(rootView, id);
            if (myResidenceTop == null) {
                break missingId;
            }
            id = AppResources.id.my_residence_top_add;
            final TextView myResidenceTopAdd = ViewBindings.findChildViewById(rootView, id);
            if (myResidenceTopAdd == null) {
                break missingId;
            }
            id = AppResources.id.my_subid;
            final RelativeLayout mySubid = ViewBindings.findChildViewById(rootView, id);
            if (mySubid == null) {
                break missingId;
            }
            id = AppResources.id.my_subid_title;
            final TextView mySubidTitle = ViewBindings.findChildViewById(rootView, id);
            if (mySubidTitle == null) {
                break missingId;
            }
            id = AppResources.id.my_user_phone;
            final RelativeLayout myUserPhone = ViewBindings.findChildViewById(rootView, id);
            if (myUserPhone == null) {
                break missingId;
            }
            id = AppResources.id.my_user_phone_section;
            final LinearLayout myUserPhoneSection = ViewBindings.findChildViewById(rootView, id);
            if (myUserPhoneSection == null) {
                break missingId;
            }
            id = AppResources.id.my_user_phone_title;
            final TextView myUserPhoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (myUserPhoneTitle == null) {
                break missingId;
            }
            id = AppResources.id.my_user_phone_top_title;
            final TextView myUserPhoneTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (myUserPhoneTopTitle == null) {
                break missingId;
            }
            id = AppResources.id.my_work;
            final RelativeLayout myWork = ViewBindings.findChildViewById(rootView, id);
            if (myWork == null) {
                break missingId;
            }
            id = AppResources.id.my_work_title;
            final TextView myWorkTitle = ViewBindings.findChildViewById(rootView, id);
            if (myWorkTitle == null) {
                break missingId;
            }
            id = AppResources.id.my_work_top;
            final TextView myWorkTop = ViewBindings.findChildViewById(rootView, id);
            if (myWorkTop == null) {
                break missingId;
            }
            id = AppResources.id.my_work_top_add;
            final TextView myWorkTopAdd = ViewBindings.findChildViewById(rootView, id);
            if (myWorkTopAdd == null) {
                break missingId;
            }
            id = AppResources.id.name_section;
            final LinearLayout nameSection = ViewBindings.findChildViewById(rootView, id);
            if (nameSection == null) {
                break missingId;
            }
            id = AppResources.id.passport_section;
            final LinearLayout passportSection = ViewBindings.findChildViewById(rootView, id);
            if (passportSection == null) {
                break missingId;
            }
            id = AppResources.id.password_section;
            final LinearLayout passwordSection = ViewBindings.findChildViewById(rootView, id);
            if (passwordSection == null) {
                break missingId;
            }
            id = AppResources.id.phone_section;
            final LinearLayout phoneSection = ViewBindings.findChildViewById(rootView, id);
            if (phoneSection == null) {
                break missingId;
            }
            // Progress bar ids mix camel and snake case; the field name drops the underscore and
            // capitalizes the next letter, so progressBar_customergroup gives
            // progressBarCustomergroup.
            id = AppResources.id.progressBar_customergroup;
            final ProgressBar progressBarCustomergroup = ViewBindings.findChildViewById(rootView, id);
            if (progressBarCustomergroup == null) {
                break missingId;
            }
            id = AppResources.id.progressBar_gender;
            final ProgressBar progressBarGender = ViewBindings.findChildViewById(rootView, id);
            if (progressBarGender == null) {
                break missingId;
            }
            id = AppResources.id.progressBar_residence;
            final ProgressBar progressBarResidence = ViewBindings.findChildViewById(rootView, id);
            if (progressBarResidence == null) {
                break missingId;
            }
            id = AppResources.id.residence_section;
            final LinearLayout residenceSection = ViewBindings.findChildViewById(rootView, id);
            if (residenceSection == null) {
                break missingId;
            }
            id = AppResources.id.subid_section;
            final LinearLayout subidSection = ViewBindings.findChildViewById(rootView, id);
            if (subidSection == null) {
                break missingId;
            }
            // Last lookup; getting past this check means every required view was found, so the
            // return below is the only successful exit from bind.
            id = AppResources.id.work_section;
            final LinearLayout workSection = ViewBindings.findChildViewById(rootView, id);
            if (workSection == null) {
                break missingId;
            }
            // The unchecked cast of rootView to LinearLayout happens only here, after all child
            // lookups have succeeded, so a root of another type throws ClassCastException even
            // when every child id exists. The arguments must match the constructor's parameters
            // one for one and in order.
            return new FragmentMoreChildProfileChildAccountBinding((LinearLayout) rootView, accountremoval,
                    accountremovalSection, addressSection, btnAccountremoval, circleCrop,
                    customFieldsrecyclerView, customergroupSection, emailSection, genderSection, myAddress, myAddressTitle, myAddressTop, myAddressTopAdd, myCustomergroup, myCustomergroupSection, myCustomergroupTitle, myCustomergroupTop, myCustomergroupTopEdit, myCustomergroupTopSection, myDevicePhone, myDevicePhoneSection, myDevicePhoneSubtop, myDevicePhoneTitle, myDevicePhoneTop, myEmail, myEmailTitle, myGender, myGenderTitle, myGenderTop, myGenderTopAdd, myName, myNameTitle, myNameTop, myNameTopAdd, myPassport, myPassportTitle, myPassportTop, myPassportTopAdd, myPassword, myPasswordTitle, myResidence, myResidenceSymbol, myResidenceTitle, myResidenceTop, myResidenceTopAdd, mySubid, mySubidTitle, myUserPhone, myUserPhoneSection, myUserPhoneTitle, myUserPhoneTopTitle, myWork, myWorkTitle, myWorkTop, myWorkTopAdd, nameSection, passportSection, passwordSection, phoneSection, progressBarCustomergroup, progressBarGender, progressBarResidence, residenceSection, subidSection, workSection);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable
        // package:type/entry name, so the message identifies the view in the layout.
        final String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound object; the
        // message is the fixed prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
