package com.vallenix.intrepid_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.sytalin.sdk.Language;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * This class is the RecyclerView adapter for the Language options
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    /**
     * This is the caller's list. filter clears and refills it in place.
     */
    private final List<Language> languages;
    private final ArrayList<Language> allLanguages;
    /**
     * The listener is static and shared by every LanguageAdapter. The last one set applies to all
     * of them.
     */
    private static OnItemClickListener itemClickListener;

    public Language getItem(int position){
        return languages.get(position);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Language language = languages.get(position);

        // Display language name in its native language, with the English name below
        if(language.getNativeDescription() != null && language.getNativeDescription().length() > 0){
            // The native name goes on top and the English description below it.
            holder.id.setText(language.getNativeDescription());
            holder.id_english.setText(language.getDescription());
        }else{// If there is no native language description, display the English version in the main view
            holder.id.setText(language.getDescription());
            holder.id_english.setText("");
        }

        // Add an onClickListener to the current item
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.setOnItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_language, parent, false);

        return new ViewHolder(itemView);
    }

    /**
     * This is an inner (non-static) class, so each holder keeps a reference to the adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id) TextView id;
        @BindView(R.id.id_english) TextView id_english;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    // Constructor
    public LanguageAdapter(List<Language> languages){
        this.languages = languages;
        // Mechanism to perform search, so not to lose original languages added above
        allLanguages = new ArrayList<>();

        // The snapshot is taken once. Languages added to the passed list later, other than by
        // filter, are not searched.
        allLanguages.addAll(this.languages);
    }

    // Perform a filter on the languages, searching through both the native description
    // and the English description
    public void filter(String charText) {
        try{
            // Empty text restores every language. Otherwise a language is kept when its English or
            // native description contains the text, case-insensitive in the default locale; for
            // example, "fr" keeps "French".
            charText = charText.toLowerCase(Locale.getDefault());
            languages.clear();
            if (charText.length() == 0) {
                languages.addAll(allLanguages);
            }else{
                for(Language language : allLanguages){
                    // || short-circuits, so the native description is checked only when the
                    // English one does not match.
                    if(language.getDescription().toLowerCase(Locale.getDefault()).contains(charText) ||
                            (language.getNativeDescription() != null &&
                            language.getNativeDescription().toLowerCase(Locale.getDefault()).contains(charText))){
                        languages.add(language);
                    }
                }
            }

            notifyDataSetChanged();
        }catch (Exception e){
            notifyDataSetChanged();
        }
    }

}
