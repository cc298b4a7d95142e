/*
 * Describes the Optional entity to the store: its name, entity id 3, one Property per field, the
 * id getter, the cursor factory and two to-one relation descriptors. The EntityInfo methods at the
 * bottom only return these static constants. OptionalCursor reads the property ids here in its
 * static initializer, and MyObjectBox registers __INSTANCE. Every id therefore has to match the
 * schema declared there.
 */
package com.pi.rawfood.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "Optional". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Optional_ implements EntityInfo<Optional> {

    public static final String __ENTITY_NAME = "Optional";

    public static final String __DB_NAME = "Optional";

    public static final int __ENTITY_ID = 3;

    public static final Class<Optional> __ENTITY_CLASS = Optional.class;

    public static final io.objectbox.internal.CursorFactory<Optional> __CURSOR_FACTORY = new OptionalCursor.Factory();
    
    static final OptionalIdGetter __ID_GETTER = new OptionalIdGetter();

    /**
     * Declared before the properties because static fields initialize in text order. If it were
     * moved below them, each Property would receive null as its entity.
     */
    public final static Optional_ __INSTANCE = new Optional_();

    /**
     * The second number is the position in __ALL_PROPERTIES and the third is the model id. They
     * differ for some fields; for example, priority sits at position 3 with id 7.
     */
    public final static Property<Optional> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Optional> count = new Property<>(__INSTANCE, 1, 2, float.class, "count");

    public final static Property<Optional> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<Optional> priority = new Property<>(__INSTANCE, 3, 7, float.class, "priority");

    public final static Property<Optional> volume = new Property<>(__INSTANCE, 4, 4, float.class, "volume");

    public final static Property<Optional> volumeUnit = new Property<>(__INSTANCE, 5, 5, String.class, "volumeUnit");

    public final static Property<Optional> weight = new Property<>(__INSTANCE, 6, 6, float.class, "weight");

    public final static Property<Optional> displayName = new Property<>(__INSTANCE, 7, 10, String.class, "displayName");

    public final static Property<Optional> recipeId = new Property<>(__INSTANCE, 8, 8, long.class, "recipeId", true);

    public final static Property<Optional> subrecipeId = new Property<>(__INSTANCE, 9, 9, long.class, "subrecipeId", true);

    /**
     * The order follows the positions 0 to 9 passed to each Property, so index n holds the
     * property built with n.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Optional>[] __ALL_PROPERTIES = new Property[]{
            id,
            count,
            name,
            priority,
            volume,
            volumeUnit,
            weight,
            displayName,
            recipeId,
            subrecipeId
    };

    public final static Property<Optional> __ID_PROPERTY = id;

    /**
     * Ties the recipeId property to the Recipe target and to a getter for the entity's recipe
     * ToOne. The subrecipe descriptor below does the same for Subrecipe through subrecipeId.
     */
    public final static RelationInfo<Optional, Recipe> recipe = new RelationInfo<>(
        __INSTANCE,
        Recipe_.__INSTANCE,
        recipeId,
        new ToOneGetter<Optional>() {
            public ToOne<Recipe> getToOne(Optional entity) {
              return entity.recipe;
            }
        });

    public final static RelationInfo<Optional, Subrecipe> subrecipe = new RelationInfo<>(
        __INSTANCE,
        Subrecipe_.__INSTANCE,
        subrecipeId,
        new ToOneGetter<Optional>() {
            public ToOne<Subrecipe> getToOne(Optional entity) {
              return entity.subrecipe;
            }
        });

    @Override
    public Class<Optional> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<Optional>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Optional> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Optional> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Optional> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the id through getId(). OptionalCursor reaches this class through __ID_GETTER for its
     * own getId.
     */
    static final class OptionalIdGetter implements IdGetter<Optional> {
        @Override
        public long getId(Optional object) {
            return object.getId();
        }
    }

}
