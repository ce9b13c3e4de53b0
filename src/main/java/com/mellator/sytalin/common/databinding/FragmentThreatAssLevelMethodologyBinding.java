/*
 * Binds the thirteen required child views of a layout holding two RecyclerViews, a progress bar,
 * an empty-response text, a link button and two included toolbars, each toolbar kept as its own
 * binding. Both inflate overloads inflate detached, optionally attach, then hand the root to bind.
 * bind searches the tree for every id in turn and either returns a fully filled holder or throws
 * naming the first missing id. All fields are final and set only through the private constructor,
 * so a holder never exists with some views absent.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

/**
 * Instances come only from bind, the one place that checks every view exists.
 */
public final class FragmentThreatAssLevelMethodologyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyResponse;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewRiskLevelAssdefs;

  @NonNull
  public final RecyclerView recyclerViewRiskcategorydefinitionSelectLine;

  @NonNull
  public final LinearLayout riskAssTop;

  @NonNull
  public final Button riskdefinitionlinkButton;

  @NonNull
  public final LinearLayout riskdefinitionlinkLayout;

  @NonNull
  public final ImageView selectedriskcategoryIcon;

  @NonNull
  public final TextView selectedriskcategoryText;

  @NonNull
  public final LinearLayout threatAss;

  /**
   * Both toolbar fields hold nested bindings, and both included layouts must be present for bind
   * to succeed.
   */
  @NonNull
  public final ToolbarThreatAssMethodologyBinding threatAssMethodologyModule;

  @NonNull
  public final ToolbarGenericBinding threatAssMethodologyNoneModule;

  @NonNull
  public final LinearLayout threatAssType;

  private FragmentThreatAssLevelMethodologyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyResponse, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewRiskLevelAssdefs,
      @NonNull RecyclerView recyclerViewRiskcategorydefinitionSelectLine,
      @NonNull LinearLayout riskAssTop, @NonNull Button riskdefinitionlinkButton,
      @NonNull LinearLayout riskdefinitionlinkLayout, @NonNull ImageView selectedriskcategoryIcon,
      @NonNull TextView selectedriskcategoryText, @NonNull LinearLayout threatAss,
      @NonNull ToolbarThreatAssMethodologyBinding threatAssMethodologyModule,
      @NonNull ToolbarGenericBinding threatAssMethodologyNoneModule,
      @NonNull LinearLayout threatAssType) {
    this.rootView = rootView;
    this.emptyResponse = emptyResponse;
    this.progressBar = progressBar;
    this.recyclerViewRiskLevelAssdefs = recyclerViewRiskLevelAssdefs;
    this.recyclerViewRiskcategorydefinitionSelectLine = recyclerViewRiskcategorydefinitionSelectLine;
    this.riskAssTop = riskAssTop;
    this.riskdefinitionlinkButton = riskdefinitionlinkButton;
    this.riskdefinitionlinkLayout = riskdefinitionlinkLayout;
    this.selectedriskcategoryIcon = selectedriskcategoryIcon;
    this.selectedriskcategoryText = selectedriskcategoryText;
    this.threatAss = threatAss;
    this.threatAssMethodologyModule = threatAssMethodologyModule;
    this.threatAssMethodologyNoneModule = threatAssMethodologyNoneModule;
    this.threatAssType = threatAssType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentThreatAssLevelMethodologyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThreatAssLevelMethodologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the optional addView below is the only place the root joins
    // the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_threat_ass_level_methodology, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThreatAssLevelMethodologyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are missing: the earliest wins.
      // If both progressBar and threat_ass_type are absent, the message names progressBar.
      id = AppResources.id.empty_response;
      TextView emptyResponse = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponse == null) {
        break missingId;
      }

      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.recycler_view_risk_level_assdefs;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself; a root that is not a ViewGroup yields null, so bind would throw for
      // empty_response.
      RecyclerView recyclerViewRiskLevelAssdefs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRiskLevelAssdefs == null) {
        break missingId;
      }

      id = AppResources.id.recycler_view_riskcategorydefinition_select_line;
      RecyclerView recyclerViewRiskcategorydefinitionSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRiskcategorydefinitionSelectLine == null) {
        break missingId;
      }

      id = AppResources.id.risk_ass_top;
      LinearLayout riskAssTop = ViewBindings.findChildViewById(rootView, id);
      if (riskAssTop == null) {
        break missingId;
      }

      id = AppResources.id.riskdefinitionlink_button;
      Button riskdefinitionlinkButton = ViewBindings.findChildViewById(rootView, id);
      if (riskdefinitionlinkButton == null) {
        break missingId;
      }

      id = AppResources.id.riskdefinitionlink_layout;
      LinearLayout riskdefinitionlinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (riskdefinitionlinkLayout == null) {
        break missingId;
      }

      id = AppResources.id.selectedriskcategory_icon;
      ImageView selectedriskcategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedriskcategoryIcon == null) {
        break missingId;
      }

      id = AppResources.id.selectedriskcategory_text;
      TextView selectedriskcategoryText = ViewBindings.findChildViewById(rootView, id);
      if (selectedriskcategoryText == null) {
        break missingId;
      }

      id = AppResources.id.threat_ass;
      LinearLayout threatAss = ViewBindings.findChildViewById(rootView, id);
      if (threatAss == null) {
        break missingId;
      }

      id = AppResources.id.threat_ass_methodology_module;
      View threatAssMethodologyModule = ViewBindings.findChildViewById(rootView, id);
      if (threatAssMethodologyModule == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates from here before the remaining ids are looked
      // up.
      ToolbarThreatAssMethodologyBinding binding_threatAssMethodologyModule = ToolbarThreatAssMethodologyBinding.bind(threatAssMethodologyModule);

      id = AppResources.id.threat_ass_methodology_none_module;
      View threatAssMethodologyNoneModule = ViewBindings.findChildViewById(rootView, id);
      if (threatAssMethodologyNoneModule == null) {
        break missingId;
      }
      // Bound right after its lookup, so this nested binding exists before threat_ass_type is
      // checked.
      ToolbarGenericBinding binding_threatAssMethodologyNoneModule = ToolbarGenericBinding.bind(threatAssMethodologyNoneModule);

      id = AppResources.id.threat_ass_type;
      LinearLayout threatAssType = ViewBindings.findChildViewById(rootView, id);
      if (threatAssType == null) {
        break missingId;
      }

      // Several parameters share a type (two RecyclerViews, four LinearLayouts, two TextViews), so
      // a swapped argument would still compile but wire a field to the wrong view; the order must
      // match the constructor exactly.
      return new FragmentThreatAssLevelMethodologyBinding((LinearLayout) rootView, emptyResponse,
          progressBar, recyclerViewRiskLevelAssdefs, recyclerViewRiskcategorydefinitionSelectLine,
          riskAssTop, riskdefinitionlinkButton, riskdefinitionlinkLayout, selectedriskcategoryIcon,
          selectedriskcategoryText, threatAss, binding_threatAssMethodologyModule,
          binding_threatAssMethodologyNoneModule, threatAssType);
    }
    // The id here is whichever lookup broke out of the block, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
