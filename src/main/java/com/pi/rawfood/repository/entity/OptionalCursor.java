/*
 * Writes Optional entities to the store through a native cursor. put() first stores any pending
 * Recipe or Subrecipe targets so their ids exist. It then pushes the entity's fields in two
 * collect calls, writes the returned id back into the entity and attaches the entity to the store.
 * Field slot ids are read once from Optional_ into static constants.
 */
package com.pi.rawfood.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox Cursor class for {@link Optional}.
 * Implements entity operations like put (save).
 */
public final class OptionalCursor extends Cursor<Optional> {
    private static final Optional_.OptionalIdGetter ID_GETTER = Optional_.__ID_GETTER;

    /**
     * Optional_.__CURSOR_FACTORY holds an instance of this factory, and each call opens a new
     * OptionalCursor on the given transaction.
     */
    static final class Factory implements CursorFactory<Optional> {
        @Override
        public Cursor<Optional> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new OptionalCursor(tx, cursor, boxStoreForEntities);
        }
    }
    
    /**
     * Cached slot ids taken from Optional_. They are only correct if Optional_'s property ids
     * match the schema in MyObjectBox.
     */
    private static final int __ID_count = Optional_.count.id;
    private static final int __ID_name = Optional_.name.id;
    private static final int __ID_priority = Optional_.priority.id;
    private static final int __ID_volume = Optional_.volume.id;
    private static final int __ID_volumeUnit = Optional_.volumeUnit.id;
    private static final int __ID_weight = Optional_.weight.id;
    private static final int __ID_displayName = Optional_.displayName.id;
    private static final int __ID_recipeId = Optional_.recipeId.id;
    private static final int __ID_subrecipeId = Optional_.subrecipeId.id;

    public OptionalCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Optional_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Optional entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Attach entities to the cursor's box.
     */
    private void attachEntity(Optional entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long put(Optional entity) {
        // Put pending to-one targets first so their ids are known
        {
            ToOne<Recipe> relationToOne = entity.recipe;
            if (relationToOne != null && relationToOne.internalRequiresPutTarget()) {
                Cursor<Recipe> targetCursor = getRelationTargetCursor(Recipe.class);
                // The target cursor is closed in finally, so it is released even when putting the
                // target throws.
                try {
                    relationToOne.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        {
            ToOne<Subrecipe> relationToOne = entity.subrecipe;
            if (relationToOne != null && relationToOne.internalRequiresPutTarget()) {
                Cursor<Subrecipe> targetCursor = getRelationTargetCursor(Subrecipe.class);
                try {
                    relationToOne.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        String name = entity.getName();
        // A null string gets slot id 0, so that slot carries no value. For example, a null name
        // passes 0 and null.
        int __id3 = name != null ? __ID_name : 0;
        String volumeUnit = entity.getVolumeUnit();
        int __id5 = volumeUnit != null ? __ID_volumeUnit : 0;
        String displayName = entity.getDisplayName();
        int __id10 = displayName != null ? __ID_displayName : 0;

        // The first call passes 0 as the id and carries the three strings, both relation target
        // ids and count. Unused slots are passed as 0 or null.
        collect313311(cursor, 0, 1,
                __id3, name, __id5, volumeUnit, __id10, displayName,
                0, null, __ID_recipeId, entity.recipe.getTargetId(), __ID_subrecipeId, entity.subrecipe.getTargetId(),
                0, 0, 0, 0, 0, 0, 0, 0, __ID_count, entity.getCount(),
                0, 0);
        // The second call passes the entity's own id and carries priority, volume and weight. It
        // returns the id the row was stored under, which setId copies back, so a new entity learns
        // its id here.
        long id = collect002033(cursor, entity.getId(), 2,
                0, 0, 0, 0, __ID_priority, entity.getPriority(), __ID_volume, entity.getVolume(), __ID_weight, entity.getWeight(),
                0, 0, 0, 0, 0, 0);
        entity.setId(id);

        // Points the entity's __boxStore at this cursor's store before the id is returned.
        attachEntity(entity);
        return id;
    }
}
