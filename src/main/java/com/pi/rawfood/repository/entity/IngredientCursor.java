/*
 * Writes Ingredient objects into an ObjectBox store within one transaction. The nested Factory
 * builds a cursor from a transaction and a native cursor handle. put first stores any new
 * Metadata, Recipe or Subrecipe targets of the three ToOne relations. It then sends the string and
 * number fields in three collect calls on the shared native cursor: the first opens the put, the
 * second adds values and the last completes it and returns the id. That id is written back to the
 * entity, which is then attached to the cursor's store.
 */
package com.pi.rawfood.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for "Ingredient".
 */
public final class IngredientCursor extends Cursor<Ingredient> {
    /**
     * Handed out as Ingredient_.__CURSOR_FACTORY, so each IngredientCursor for this entity is
     * built here from the transaction and native handle passed in.
     */
    static final class Factory implements CursorFactory<Ingredient> {
        @Override
        public Cursor<Ingredient> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new IngredientCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final Ingredient_.IngredientIdGetter ID_GETTER = Ingredient_.__ID_GETTER;

    /**
     * Property ids are copied from Ingredient_ once, at class load. For example __ID_displayName
     * is 13, the id given to displayName there, not its position 8 in the property list.
     */
    private final static int __ID_weight = Ingredient_.weight.id;
    private final static int __ID_count = Ingredient_.count.id;
    private final static int __ID_name = Ingredient_.name.id;
    private final static int __ID_shoppingName = Ingredient_.shoppingName.id;
    private final static int __ID_priority = Ingredient_.priority.id;
    private final static int __ID_volume = Ingredient_.volume.id;
    private final static int __ID_volumeUnit = Ingredient_.volumeUnit.id;
    private final static int __ID_displayName = Ingredient_.displayName.id;
    private final static int __ID_metadataId = Ingredient_.metadataId.id;
    private final static int __ID_recipeId = Ingredient_.recipeId.id;
    private final static int __ID_subrecipeId = Ingredient_.subrecipeId.id;

    public IngredientCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Ingredient_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Ingredient entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Ingredient entity) {
        // A ToOne whose target is new must be put before the ids are gathered, otherwise
        // getTargetId below would read the target's id before one exists. The target cursor is
        // closed in finally even if that put throws.
        ToOne<Metadata> metadata = entity.metadata;
        if (metadata != null && metadata.internalRequiresPutTarget()) {
            Cursor<Metadata> targetCursor = getRelationTargetCursor(Metadata.class);
            try {
                metadata.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<Recipe> recipe = entity.recipe;
        if (recipe != null && recipe.internalRequiresPutTarget()) {
            Cursor<Recipe> targetCursor = getRelationTargetCursor(Recipe.class);
            try {
                recipe.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<Subrecipe> subrecipe = entity.subrecipe;
        if (subrecipe != null && subrecipe.internalRequiresPutTarget()) {
            Cursor<Subrecipe> targetCursor = getRelationTargetCursor(Subrecipe.class);
            try {
                subrecipe.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // A null string is paired with property id 0, the same id the padding slots use, so the
        // field is left unset instead of being written.
        String name = entity.getName();
        int __id5 = name != null ? __ID_name : 0;
        String shoppingName = entity.getShoppingName();
        int __id6 = shoppingName != null ? __ID_shoppingName : 0;
        String volumeUnit = entity.getVolumeUnit();
        int __id11 = volumeUnit != null ? __ID_volumeUnit : 0;
        String displayName = entity.getDisplayName();
        int __id13 = displayName != null ? __ID_displayName : 0;

        // PUT_FLAG_FIRST opens the put. The key is 0 here because the entity id is only passed
        // with the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id5, name, __id6, shoppingName, __id11, volumeUnit, __id13, displayName);

        // volume is a boxed Float. The conditional below picks 0 when it is null, so a missing
        // volume is never unboxed and cannot throw.
        Float volume = entity.getVolume();
        int __id10 = volume != null ? __ID_volume : 0;

        collect002033(cursor, 0, 0,
                __ID_metadataId, entity.metadata.getTargetId(),
                __ID_recipeId, entity.recipe.getTargetId(),
                __ID_weight, entity.getWeight(),
                __ID_count, entity.getCount(),
                __id10, __id10 != 0 ? volume : 0,
                0, 0,
                0, 0,
                0, 0);

        // PUT_FLAG_COMPLETE finishes the put with entity.getId() as key and returns the id the
        // store used. A new object with id 0 gets a freshly assigned id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_subrecipeId, entity.subrecipe.getTargetId(),
                __ID_priority, entity.getPriority(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // Written back so that a later put of the same object passes this id as its key.
        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }

    /**
     * Stores the cursor's BoxStore on the entity after every put.
     */
    private void attachEntity(Ingredient entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
