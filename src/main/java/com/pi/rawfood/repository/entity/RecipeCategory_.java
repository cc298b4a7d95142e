/*
 * Describes the RecipeCategory entity to the store: entity id 1, four properties, the id getter,
 * the cursor factory and the recipes relation. RecipeCategoryCursor reads its property ids from
 * here, and those ids must match buildEntityRecipeCategory in MyObjectBox. The EntityInfo
 * overrides only return the static constants.
 */
package com.pi.rawfood.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "RecipeCategory". Can be used for QueryBuilder and for referencing DB names.
 */
public final class RecipeCategory_ implements EntityInfo<RecipeCategory> {

    public static final String __ENTITY_NAME = "RecipeCategory";

    public static final String __DB_NAME = "RecipeCategory";

    public static final int __ENTITY_ID = 1;

    public static final Class<RecipeCategory> __ENTITY_CLASS = RecipeCategory.class;

    public static final io.objectbox.internal.CursorFactory<RecipeCategory> __CURSOR_FACTORY = new RecipeCategoryCursor.Factory();
    
    static final RecipeCategoryIdGetter __ID_GETTER = new RecipeCategoryIdGetter();

    /**
     * Declared before the Property fields because static fields initialize in text order, and each
     * Property takes __INSTANCE as its entity.
     */
    public final static RecipeCategory_ __INSTANCE = new RecipeCategory_();

    public final static Property<RecipeCategory> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Typed Integer rather than int, which is why RecipeCategoryCursor checks priority for null
     * before writing it.
     */
    public final static Property<RecipeCategory> priority = new Property<>(__INSTANCE, 1, 2, Integer.class, "priority");

    public final static Property<RecipeCategory> desc = new Property<>(__INSTANCE, 2, 3, String.class, "desc");

    public final static Property<RecipeCategory> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    @SuppressWarnings("unchecked")
    public final static Property<RecipeCategory>[] __ALL_PROPERTIES = new Property[]{
            id,
            priority,
            desc,
            name
    };

    public final static Property<RecipeCategory> __ID_PROPERTY = id;

    /**
     * The to-many relation seen from the category side. The first getter reads a category's
     * recipes and the second reads a recipe's categories. The 6 is the relation id Recipe declares
     * for its categories link in MyObjectBox.
     */
    public final static RelationInfo<RecipeCategory, Recipe> recipes = new RelationInfo<>(
        __INSTANCE,
        Recipe_.__INSTANCE,
        new ToManyGetter<RecipeCategory>() {
          @Override
          public List<Recipe> getToMany(RecipeCategory sourceEntity) {
              return sourceEntity.recipes;
          }
        },
        new ToManyGetter<Recipe>() {
          @Override
          public List<RecipeCategory> getToMany(Recipe sourceEntity) {
              return sourceEntity.categories;
          }
        },
            6
    );

    @Override
    public Class<RecipeCategory> getEntityClass() {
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
    public Property<RecipeCategory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RecipeCategory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<RecipeCategory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RecipeCategory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * RecipeCategoryCursor.getId reaches this class through __ID_GETTER.
     */
    static final class RecipeCategoryIdGetter implements IdGetter<RecipeCategory> {
        @Override
        public long getId(RecipeCategory object) {
            return object.getId();
        }
    }

}
