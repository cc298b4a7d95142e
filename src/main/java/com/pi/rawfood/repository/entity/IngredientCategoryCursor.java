/*
 * Writes IngredientCategory objects to the store. put sends the single category string in one
 * collect call flagged both first and complete, writes the returned id back, then ties the entity
 * to the store and applies its ingredients list of Metadata. Factory makes a cursor per
 * transaction.
 */
package com.pi.rawfood.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "IngredientCategory".
 *
 * @see Cursor
 */
public final class IngredientCategoryCursor extends Cursor<IngredientCategory> {
    private final static IngredientCategory_.IngredientCategoryIdGetter ID_GETTER = IngredientCategory_.__ID_GETTER;

    private final static int __ID_category = IngredientCategory_.category.id;

    public IngredientCategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, IngredientCategory_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(IngredientCategory entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(IngredientCategory entity) {
        String category1 = entity.getCategory();
        // A null category gets id 0, so no value is written for it.
        int __id2 = category1 != null ? __ID_category : 0;
        long __id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id2, category1, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__id);

        attachEntity(entity);
        // Runs after setId because the Metadata rows in the list need this category's id for their
        // categoryId.
        checkApplyToManyToDb(entity.ingredients, Metadata.class);
        return __id;
    }

    private void attachEntity(IngredientCategory entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<IngredientCategory> {
        @Override
        public Cursor<IngredientCategory> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new IngredientCategoryCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
