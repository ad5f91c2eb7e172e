/*
 * Declares option storage per product: single and batch inserts, update, delete one or all, and
 * reads by product or option id.
 */
package com.bribeza.famulus_new_updated.database.dao;

import com.bribeza.famulus_new_updated.database.models.Options;

import java.util.List;

public interface OptionsDao {
    void insert(Options option);

    void insert(List<Options> options);

    void delete(Options option);

    void update(Options option);

    List<Options> get(int productId);

    int getOptions(int productId);

    Options getOption(int optionId);

    void delete();
}
