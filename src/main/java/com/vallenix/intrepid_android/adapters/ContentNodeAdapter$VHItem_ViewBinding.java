/*
 * Connects a ContentNodeAdapter.VHItem to four views of a content row: the title container, the
 * title text, the content text and the icon. Each is found by id and must be present with the
 * matching type.
 */
package com.vallenix.intrepid_android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class ContentNodeAdapter$VHItem_ViewBinding implements Unbinder {
  private ContentNodeAdapter.VHItem target;

  @UiThread
  public ContentNodeAdapter$VHItem_ViewBinding(ContentNodeAdapter.VHItem target, View source) {
    this.target = target;

    target.title_container = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'title_container'", LinearLayout.class);
    target.tw_title = Utils.findRequiredViewAsType(source, R.id.tw_title_cn, "field 'tw_title'", TextView.class);
    target.tw_content = Utils.findRequiredViewAsType(source, R.id.tw_content_cn, "field 'tw_content'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iw_icon_cn, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentNodeAdapter.VHItem target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_container = null;
    target.tw_title = null;
    target.tw_content = null;
    target.icon = null;
  }
}
