/*
 * Describes the Book entity to ObjectBox: its name, store id, class, a Property for each field
 * with its ordinal and property id, the id getter, the cursor factory and the to-many link to
 * Recipe. BookCursor reads its property ids from these fields, and the getters hand the same
 * static objects to the store. Queries can use the Property fields and the recipes RelationInfo.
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
 * Properties for entity "Book". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Book_ implements EntityInfo<Book> {

    public static final String __ENTITY_NAME = "Book";

    public static final String __DB_NAME = "Book";

    public static final int __ENTITY_ID = 7;

    public static final Class<Book> __ENTITY_CLASS = Book.class;

    public static final CursorFactory<Book> __CURSOR_FACTORY = new BookCursor.Factory();

    @Internal
    static final BookIdGetter __ID_GETTER = new BookIdGetter();

    /**
     * __INSTANCE must come before the Property fields, because each passes it to its constructor;
     * static fields initialize in textual order, so moving it lower would hand them null.
     */
    public final static Book_ __INSTANCE = new Book_();

    /**
     * The arguments are the owning entity, the ordinal, the property id, the Java type and the
     * name; the true flag marks id as the id property, stored under the name id.
     */
    public final static Property<Book> id = new Property<>(__INSTANCE, 0, 3, long.class, "id", true, "id");

    public final static Property<Book> priority = new Property<>(__INSTANCE, 1, 4, int.class, "priority");

    public final static Property<Book> bookLink = new Property<>(__INSTANCE, 2, 5, String.class, "bookLink");

    public final static Property<Book> cover = new Property<>(__INSTANCE, 3, 6, String.class, "cover");

    public final static Property<Book> desc = new Property<>(__INSTANCE, 4, 7, String.class, "desc");

    public final static Property<Book> name = new Property<>(__INSTANCE, 5, 8, String.class, "name");

    public final static Property<Book> purchaseIdentifier = new Property<>(__INSTANCE, 6, 9, String.class, "purchaseIdentifier");

    public final static Property<Book> price = new Property<>(__INSTANCE, 7, 11, String.class, "price");

    /**
     * The order follows the ordinals 0 to 7 given to each Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Book>[] __ALL_PROPERTIES = new Property[]{
            id,
            priority,
            bookLink,
            cover,
            desc,
            name,
            purchaseIdentifier,
            price
    };

    public final static Property<Book> __ID_PROPERTY = id;

    @Override
    public Class<Book> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<Book>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Book> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Book> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Book> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class BookIdGetter implements IdGetter<Book> {
        @Override
        public long getId(Book object) {
            // getId in BookCursor reads the id through this getter.
            return object.getId();
        }
    }

    /**
     * To-many relation "recipes" to target entity "Recipe".
     */
    public final static RelationInfo<Book, Recipe> recipes = new RelationInfo<>(__INSTANCE, Recipe_.__INSTANCE,
            new ToManyGetter<Book>() {
                @Override
                public List<Recipe> getToMany(Book entity) {
                    // The store fills and reads this list on the Book side.
                    return entity.recipes;
                }
            }, Recipe_.bookId,
            new ToOneGetter<Recipe>() {
                @Override
                public ToOne<Book> getToOne(Recipe entity) {
                    // The link is the book ToOne of each Recipe, stored in Recipe_.bookId, so each
                    // Recipe points to at most one Book through that field.
                    return entity.book;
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
