/*
 * Describes the IngredientCategory entity to ObjectBox: its name, store id, class, two properties,
 * the id getter, the cursor factory and the to-many link to Metadata. IngredientCategoryCursor
 * takes the category property id from here, and the overridden getters return these static objects
 * to the store. Queries can use the Property fields and the ingredients RelationInfo.
 */
package com.pi.rawfood.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "IngredientCategory". Can be used for QueryBuilder and for referencing DB names.
 */
public final class IngredientCategory_ implements EntityInfo<IngredientCategory> {

    public static final String __ENTITY_NAME = "IngredientCategory";

    public static final String __DB_NAME = "IngredientCategory";

    public static final int __ENTITY_ID = 9;

    public static final Class<IngredientCategory> __ENTITY_CLASS = IngredientCategory.class;

    public static final CursorFactory<IngredientCategory> __CURSOR_FACTORY = new IngredientCategoryCursor.Factory();

    @Internal
    static final IngredientCategoryIdGetter __ID_GETTER = new IngredientCategoryIdGetter();

    /**
     * __INSTANCE sits above the Property and RelationInfo fields because they receive it at
     * construction; static fields initialize in textual order.
     */
    public final static IngredientCategory_ __INSTANCE = new IngredientCategory_();

    public final static Property<IngredientCategory> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 and its property id; IngredientCategoryCursor caches that id for put.
     */
    public final static Property<IngredientCategory> category = new Property<>(__INSTANCE, 1, 2, String.class, "category");

    @SuppressWarnings("unchecked")
    public final static Property<IngredientCategory>[] __ALL_PROPERTIES = new Property[]{
            id,
            category
    };

    public final static Property<IngredientCategory> __ID_PROPERTY = id;

    @Override
    public Class<IngredientCategory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<IngredientCategory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IngredientCategory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IngredientCategory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IngredientCategory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class IngredientCategoryIdGetter implements IdGetter<IngredientCategory> {
        /**
         * getId in IngredientCategoryCursor goes through this getter.
         */
        @Override
        public long getId(IngredientCategory object) {
            return object.getId();
        }
    }

    /**
     * To-many relation "ingredients" to target entity "Metadata".
     */
    public final static RelationInfo<IngredientCategory, Metadata> ingredients = new RelationInfo<>(__INSTANCE, Metadata_.__INSTANCE,
            new ToManyGetter<IngredientCategory>() {
                @Override
                public List<Metadata> getToMany(IngredientCategory entity) {
                    return entity.ingredients;
                }
            }, Metadata_.categoryId,
            new ToOneGetter<Metadata>() {
                @Override
                public ToOne<IngredientCategory> getToOne(Metadata entity) {
                    // The link is the category ToOne of each Metadata, stored in
                    // Metadata_.categoryId, so each Metadata has at most one category through that
                    // field.
                    return entity.category;
                }
            });

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }


}
