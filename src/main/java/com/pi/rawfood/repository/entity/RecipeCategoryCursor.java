/*
 * Writes RecipeCategory entities in one collect call, then stores pending changes of the entity's
 * recipes list. Unlike OptionalCursor, it has no to-one targets to put first.
 */
package com.pi.rawfood.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor class for {@link RecipeCategory}.
 * Implements entity operations like put (save).
 */
public final class RecipeCategoryCursor extends Cursor<RecipeCategory> {
    private static final RecipeCategory_.RecipeCategoryIdGetter ID_GETTER = RecipeCategory_.__ID_GETTER;

    static final class Factory implements CursorFactory<RecipeCategory> {
        @Override
        public Cursor<RecipeCategory> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new RecipeCategoryCursor(tx, cursor, boxStoreForEntities);
        }
    }
    
    private static final int __ID_priority = RecipeCategory_.priority.id;
    private static final int __ID_desc = RecipeCategory_.desc.id;
    private static final int __ID_name = RecipeCategory_.name.id;

    public RecipeCategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecipeCategory_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RecipeCategory entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Attach entities to the cursor's box.
     */
    private void attachEntity(RecipeCategory entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long put(RecipeCategory entity) {
        String desc = entity.getDesc();
        int __id3 = desc != null ? __ID_desc : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;
        Integer priority = entity.getPriority();
        // priority is a boxed Integer and may be null. In that case the slot id is 0 and the value
        // passed is 0, so a null priority writes nothing for that field.
        int __id2 = priority != null ? __ID_priority : 0;

        // A single call carries both strings, priority and the entity's id, and returns the id the
        // row was stored under.
        long id = collect313311(cursor, entity.getId(), 3,
                __id3, desc, __id4, name, 0, null, 0, null,
                __id2, __id2 != 0 ? priority : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The to-many write below runs after setId, so a new category already has its id when its
        // recipe links are stored.
        entity.setId(id);

        attachEntity(entity);
        // Write pending changes of the to-many relation
        checkApplyToManyToDb(entity.recipes, Recipe.class);
        return id;
    }
}
