/*
 * Describes the Ingredient entity to ObjectBox: its names, cursor factory, id getter, twelve
 * Property objects and three to-one relations. IngredientCursor reads its property ids and its id
 * getter from these fields, and queries can use the Property fields to refer to stored fields.
 * Static fields are initialised top to bottom. Each one that takes __INSTANCE, the factory or the
 * id getter must therefore come after that field.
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
 * Properties for entity "Ingredient". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Ingredient_ implements EntityInfo<Ingredient> {
    public static final String __DB_NAME = "Ingredient";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "Ingredient";

    public static final Class<Ingredient> __ENTITY_CLASS = Ingredient.class;

    /**
     * getCursorFactory returns this factory, so every cursor for Ingredient is an
     * IngredientCursor.
     */
    public static final CursorFactory<Ingredient> __CURSOR_FACTORY = new IngredientCursor.Factory();
    static final IngredientIdGetter __ID_GETTER = new IngredientIdGetter();

    /**
     * Must be initialised before the Property and RelationInfo fields below, because they receive
     * it during static initialisation. Declared after them, it would still be null when they read
     * it.
     */
    public final static Ingredient_ __INSTANCE = new Ingredient_();

    /**
     * The second argument is the property's position in __ALL_PROPERTIES and the third its id,
     * which IngredientCursor passes in each collect call. The two differ throughout: for example
     * priority sits at position 5 with id 9.
     */
    public final static Property<Ingredient> id = new Property<>(__INSTANCE, 0, 2, long.class, "id", true, "id");
    public final static Property<Ingredient> weight = new Property<>(__INSTANCE, 1, 3, float.class, "weight");
    public final static Property<Ingredient> count = new Property<>(__INSTANCE, 2, 4, float.class, "count");
    public final static Property<Ingredient> name = new Property<>(__INSTANCE, 3, 5, String.class, "name");
    public final static Property<Ingredient> shoppingName = new Property<>(__INSTANCE, 4, 6, String.class, "shoppingName");
    public final static Property<Ingredient> priority = new Property<>(__INSTANCE, 5, 9, int.class, "priority");
    public final static Property<Ingredient> volume = new Property<>(__INSTANCE, 6, 10, Float.class, "volume");
    public final static Property<Ingredient> volumeUnit = new Property<>(__INSTANCE, 7, 11, String.class, "volumeUnit");
    public final static Property<Ingredient> displayName = new Property<>(__INSTANCE, 8, 13, String.class, "displayName");
    public final static Property<Ingredient> metadataId = new Property<>(__INSTANCE, 9, 12, long.class, "metadataId", true);
    public final static Property<Ingredient> recipeId = new Property<>(__INSTANCE, 10, 7, long.class, "recipeId", true);
    public final static Property<Ingredient> subrecipeId = new Property<>(__INSTANCE, 11, 8, long.class, "subrecipeId", true);

    /**
     * Listed in the same order as the positions 0 to 11 given to each Property above.
     */
    public final static Property<Ingredient>[] __ALL_PROPERTIES = new Property[]{
            id,
            weight,
            count,
            name,
            shoppingName,
            priority,
            volume,
            volumeUnit,
            displayName,
            metadataId,
            recipeId,
            subrecipeId
    };

    public final static Property<Ingredient> __ID_PROPERTY = id;

    /**
     * Ties the metadataId property to the Ingredient.metadata ToOne through the getter, so the
     * related Metadata's id is held in metadataId. The recipe and subrecipe relations below follow
     * the same pattern with recipeId and subrecipeId.
     */
    public final static RelationInfo<Ingredient, Metadata> metadata = new RelationInfo(__INSTANCE,
            Metadata_.__INSTANCE, metadataId, new ToOneGetter<Ingredient>() {
        @Override
        public ToOne<Metadata> getToOne(Ingredient entity) {
            return entity.metadata;
        }
    });
    public final static RelationInfo<Ingredient, Recipe> recipe = new RelationInfo(__INSTANCE,
            Recipe_.__INSTANCE, recipeId, new ToOneGetter<Ingredient>() {
        @Override
        public ToOne<Recipe> getToOne(Ingredient entity) {
            return entity.recipe;
        }
    });
    public final static RelationInfo<Ingredient, Subrecipe> subrecipe = new RelationInfo(__INSTANCE,
            Subrecipe_.__INSTANCE, subrecipeId, new ToOneGetter<Ingredient>() {
        @Override
        public ToOne<Subrecipe> getToOne(Ingredient entity) {
            return entity.subrecipe;
        }
    });

    /**
     * Each EntityInfo getter returns the matching static field, so code holding only __INSTANCE
     * sees the same values as direct static access.
     */
    @Override
    public Class<Ingredient> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<Ingredient> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Property<Ingredient>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Ingredient> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Ingredient> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the id through the entity's getId. IngredientCursor.getId delegates here via
     * __ID_GETTER.
     */
    static final class IngredientIdGetter implements IdGetter<Ingredient> {
        @Override
        public long getId(Ingredient object) {
            return object.getId();
        }
    }
}
