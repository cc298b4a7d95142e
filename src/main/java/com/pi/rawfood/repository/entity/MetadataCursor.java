/*
 * Writes Metadata objects into an ObjectBox store within one transaction. put first stores a new
 * IngredientCategory target, then sends the fields in three collect calls on the shared native
 * cursor. The first call opens the put and the last completes it and returns the id. After that id
 * is set on the entity, the entity is attached to the store and pending changes to its ingredients
 * list are written, since those Ingredient rows need this Metadata's id.
 */
package com.pi.rawfood.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for "Metadata".
 */
public final class MetadataCursor extends Cursor<Metadata> {
    /**
     * Returned by Metadata_.getCursorFactory to build the cursors for this entity.
     */
    static final class Factory implements CursorFactory<Metadata> {
        @Override
        public Cursor<Metadata> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MetadataCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final Metadata_.MetadataIdGetter ID_GETTER = Metadata_.__ID_GETTER;

    private final static int __ID_itemUnit = Metadata_.itemUnit.id;
    private final static int __ID_itemVolume = Metadata_.itemVolume.id;
    private final static int __ID_itemWeight = Metadata_.itemWeight.id;
    private final static int __ID_keyword = Metadata_.keyword.id;
    private final static int __ID_searchName = Metadata_.searchName.id;
    private final static int __ID_shoppingName = Metadata_.shoppingName.id;
    private final static int __ID_shoppingUnit = Metadata_.shoppingUnit.id;
    private final static int __ID_categoryId = Metadata_.categoryId.id;

    public MetadataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Metadata_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Metadata entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Metadata entity) {
        ToOne<IngredientCategory> category = entity.category;
        // The category target is put first when it is new, so getTargetId in the second collect
        // call sees its assigned id.
        if (category != null && category.internalRequiresPutTarget()) {
            Cursor<IngredientCategory> targetCursor = getRelationTargetCursor(IngredientCategory.class);
            try {
                category.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // Null strings are sent with id 0 and left unset. Only four strings fit the first call, so
        // shoppingUnit goes into the next one.
        String itemUnit = entity.getItemUnit();
        int __id1 = itemUnit != null ? __ID_itemUnit : 0;
        String keyword = entity.getKeyword();
        int __id5 = keyword != null ? __ID_keyword : 0;
        String searchName = entity.getSearchName();
        int __id6 = searchName != null ? __ID_searchName : 0;
        String shoppingName = entity.getShoppingName();
        int __id7 = shoppingName != null ? __ID_shoppingName : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, itemUnit, __id5, keyword, __id6, searchName, __id7, shoppingName);

        String shoppingUnit = entity.getShoppingUnit();
        int __id8 = shoppingUnit != null ? __ID_shoppingUnit : 0;

        // Flags 0 continue the put opened above. Each call carries one double, in its final slot,
        // so itemVolume goes here and itemWeight goes in the completing call.
        collect313311(cursor, 0, 0,
                __id8, shoppingUnit, 0, null, 0, null, 0, null,
                __ID_categoryId, entity.category.getTargetId(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __ID_itemVolume, entity.getItemVolume());

        // Completes the put with the entity's id as key and returns the id the store used.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __ID_itemWeight, entity.getItemWeight());
        entity.setId(__assignedId);
        attachEntity(entity);
        // Runs after setId because the ingredients list is stored through each Ingredient's
        // metadataId, which must hold this object's id.
        checkApplyToManyToDb(entity.ingredients, Ingredient.class);
        return __assignedId;
    }

    /**
     * Gives the entity the BoxStore this cursor was created with.
     */
    private void attachEntity(Metadata entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
