/*
 * Describes the Metadata entity to ObjectBox: its names, cursor factory, id getter, nine Property
 * objects, a to-one relation to IngredientCategory and a to-many list of Ingredient.
 * MetadataCursor takes its property ids and its id getter from these fields. Static fields are
 * initialised in textual order, so __INSTANCE must precede the properties and relations that are
 * built with it.
 */
package com.pi.rawfood.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "Metadata". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Metadata_ implements EntityInfo<Metadata> {
    public static final String __DB_NAME = "Metadata";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "Metadata";

    public static final Class<Metadata> __ENTITY_CLASS = Metadata.class;

    /**
     * getCursorFactory hands this out, so every cursor for Metadata is a MetadataCursor.
     */
    public static final CursorFactory<Metadata> __CURSOR_FACTORY = new MetadataCursor.Factory();
    static final MetadataIdGetter __ID_GETTER = new MetadataIdGetter();

    /**
     * Must exist before the Property and RelationInfo fields below read it during static
     * initialisation.
     */
    public final static Metadata_ __INSTANCE = new Metadata_();

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third the property id. Here
     * they differ by one: for example categoryId sits at position 8 with id 9.
     */
    public final static Property<Metadata> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<Metadata> itemUnit = new Property<>(__INSTANCE, 1, 2, String.class, "itemUnit");
    public final static Property<Metadata> itemVolume = new Property<>(__INSTANCE, 2, 3, double.class, "itemVolume");
    public final static Property<Metadata> itemWeight = new Property<>(__INSTANCE, 3, 4, double.class, "itemWeight");
    public final static Property<Metadata> keyword = new Property<>(__INSTANCE, 4, 5, String.class, "keyword");
    public final static Property<Metadata> searchName = new Property<>(__INSTANCE, 5, 6, String.class, "searchName");
    public final static Property<Metadata> shoppingName = new Property<>(__INSTANCE, 6, 7, String.class, "shoppingName");
    public final static Property<Metadata> shoppingUnit = new Property<>(__INSTANCE, 7, 8, String.class, "shoppingUnit");
    public final static Property<Metadata> categoryId = new Property<>(__INSTANCE, 8, 9, long.class, "categoryId", true);

    /**
     * The order matches the positions 0 to 8 given above.
     */
    public final static Property<Metadata>[] __ALL_PROPERTIES = new Property[]{
            id,
            itemUnit,
            itemVolume,
            itemWeight,
            keyword,
            searchName,
            shoppingName,
            shoppingUnit,
            categoryId
    };

    public final static Property<Metadata> __ID_PROPERTY = id;

    /**
     * Links categoryId to the Metadata.category ToOne, so the category's id is stored in
     * categoryId.
     */
    public final static RelationInfo<Metadata, IngredientCategory> category = new RelationInfo(__INSTANCE,
            IngredientCategory_.__INSTANCE, categoryId, new ToOneGetter<Metadata>() {
        @Override
        public ToOne<IngredientCategory> getToOne(Metadata entity) {
            return entity.category;
        }
    });
    /**
     * The reverse side of Ingredient.metadata. The list is defined through Ingredient_.metadataId,
     * the Ingredient property that holds a Metadata id, and the second getter reaches each
     * Ingredient's metadata ToOne. No property of Metadata stores this list.
     */
    public final static RelationInfo<Metadata, Ingredient> ingredients = new RelationInfo(__INSTANCE, Ingredient_.__INSTANCE,
            new ToManyGetter<Metadata>() {
                @Override
                public List<Ingredient> getToMany(Metadata entity) {
                    return entity.ingredients;
                }
            }, Ingredient_.metadataId, new ToOneGetter<Ingredient>() {
        @Override
        public ToOne<Metadata> getToOne(Ingredient entity) {
            return entity.metadata;
        }
    });

    /**
     * These getters return the static fields above, so code holding __INSTANCE sees the same
     * values.
     */
    @Override
    public Class<Metadata> getEntityClass() {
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
    public CursorFactory<Metadata> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Property<Metadata>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Metadata> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Metadata> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * MetadataCursor.getId delegates here through __ID_GETTER.
     */
    static final class MetadataIdGetter implements IdGetter<Metadata> {
        @Override
        public long getId(Metadata object) {
            return object.getId();
        }
    }
}
