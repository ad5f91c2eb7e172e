/*
 * Binds a list of Categories to RecyclerView rows, one text view per category, and gives a
 * highlighted background to categories whose selected flag is set. Each ViewHolder sends clicks
 * straight to the CategorySelectedCallBack with the category at the clicked position. The adapter
 * never changes selection itself, so a new highlight needs the owner to update the list and notify
 * the adapter.
 */
package com.bribeza.famulus_new_updated.activities.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.database.models.Categories;
import com.bribeza.famulus_new_updated.databinding.CategoryItemBinding;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context context;
    /**
     * The list is held by reference and read on every bind, count and click, so the owner must
     * notify the adapter after changing it.
     */
    private List<Categories> categories;
    private final CategorySelectedCallBack categorySelectedCallBack;

    public CategoryAdapter(Context context, List<Categories> categoriesList, CategorySelectedCallBack categorySelectedCallBack) {

        this.context = context;
        this.categories = categoriesList;
        this.categorySelectedCallBack = categorySelectedCallBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(
                CategoryItemBinding.inflate(LayoutInflater.from(context), parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Categories category = categories.get(position);

        // A null entry skips binding, so a recycled row keeps whatever text and background it
        // showed before.
        if (category != null) {

            holder.binding.textViewCategory.setSelected(true);

            holder.binding.textViewCategory.setText(category.getName());
            // The tag stores the position at bind time; clicks use getBindingAdapterPosition
            // instead, so they do not rely on this tag.
            holder.binding.textViewCategory.setTag(position);

            if (category.isSelected()) {

                holder.binding.textViewCategory.setBackgroundResource(R.drawable.item_background_session);

            } else {

                holder.binding.textViewCategory.setBackgroundResource(R.drawable.item_background);
            }
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final CategoryItemBinding binding;

        ViewHolder(CategoryItemBinding binding) {

            super(binding.getRoot());
            this.binding = binding;
            this.binding.textViewCategory.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.textViewCategory) {

                int position = getBindingAdapterPosition();
                // NO_POSITION comes up when the item was removed or the data changed before layout
                // ran; such clicks are dropped rather than indexing the list.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Categories category = categories.get(position);

                categorySelectedCallBack.onCategorySelected(category);
            }
        }
    }
}
