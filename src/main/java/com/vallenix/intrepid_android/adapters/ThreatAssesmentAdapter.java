/*
 * Feeds an expandable list with one group per threat level and, under each group, the methodology
 * strings mapped to that level. threatLevels fixes the group order, and every child lookup goes
 * through methodologiesByLevel keyed by the level at that group position. Group headers and child
 * rows take their background colour from Utils.getThreatColorByPosition for the group position,
 * and header text comes from Utils.getThreatLevelTitle.
 */
package com.vallenix.intrepid_android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Sytalin;

import java.util.HashMap;
import java.util.List;

public class ThreatAssesmentAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final HashMap<Sytalin.ThreatLevel, List<String>> methodologiesByLevel;
    private final List<Sytalin.ThreatLevel> threatLevels;

    public ThreatAssesmentAdapter(Context context, List<Sytalin.ThreatLevel> threatLevels, HashMap<Sytalin.ThreatLevel, List<String>> methodologiesByLevel) {
        this.context = context;
        this.threatLevels = threatLevels;
        this.methodologiesByLevel = methodologiesByLevel;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // A level missing from the map makes get return null, and this throws
        // NullPointerException. getChildrenCount fails the same way.
        return this.methodologiesByLevel.get(this.threatLevels.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        // A recycled convertView is reused as it is. Colour, text and padding are reset on each
        // call, so nothing from an earlier row carries over.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item_methodology, null);
        }

        LinearLayout listitem_container = (LinearLayout) convertView.findViewById(R.id.listitem_container);
        TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);

        listitem_container.setBackgroundColor(Color.parseColor(Utils.getThreatColorByPosition(groupPosition)));

        txtListChild.setText(childText);
        // Bottom padding is in pixels: 10, or 50 for the last child of a group with more than one
        // child. For example, three children get 10, 10 and 50, while a single child gets 10
        // because its childPosition is 0.
        int padding_bottom = 10; if(isLastChild && childPosition!=0)padding_bottom = 50;
        txtListChild.setPadding(0, 0, 0, padding_bottom);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.methodologiesByLevel.get(this.threatLevels.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.threatLevels.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.threatLevels.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are just positions, and hasStableIds returns false, so an id follows
        // the slot rather than the item.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Sytalin.ThreatLevel headerTitle = (Sytalin.ThreatLevel) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group_methodology, null);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setText(Utils.getThreatLevelTitle(headerTitle));
        lblListHeader.setBackgroundColor(Color.parseColor(Utils.getThreatColorByPosition(groupPosition)));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, so the list passes child taps to its child click listener.
        return true;
    }
}
