/*
 * Writes Book objects into the ObjectBox store. put spreads the properties over two native collect
 * calls, stores the returned id back into the entity, then ties the entity to the store and
 * applies its recipes list. The Factory makes a cursor per transaction, and the property ids
 * cached below come from Book_.
 */
package com.pi.rawfood.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "Book".
 *
 * @see Cursor
 */
public final class BookCursor extends Cursor<Book> {
    private final static Book_.BookIdGetter ID_GETTER = Book_.__ID_GETTER;

    private final static int __ID_priority = Book_.priority.id;
    private final static int __ID_bookLink = Book_.bookLink.id;
    private final static int __ID_cover = Book_.cover.id;
    private final static int __ID_desc = Book_.desc.id;
    private final static int __ID_name = Book_.name.id;
    private final static int __ID_purchaseIdentifier = Book_.purchaseIdentifier.id;
    private final static int __ID_price = Book_.price.id;

    public BookCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Book_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Book entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Book entity) {
        String bookLink = entity.getBookLink();
        // A null string gets property id 0 instead of its real id, so that slot carries no value.
        int __id2 = bookLink != null ? __ID_bookLink : 0;
        String cover = entity.getCover();
        int __id3 = cover != null ? __ID_cover : 0;
        String desc1 = entity.getDesc();
        int __id4 = desc1 != null ? __ID_desc : 0;
        String name1 = entity.getName();
        int __id5 = name1 != null ? __ID_name : 0;
        // PUT_FLAG_FIRST opens the put with the four strings; the call below closes it with
        // PUT_FLAG_COMPLETE, adding the last two strings and priority.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, bookLink, __id3, cover, __id4, desc1, __id5, name1);

        String purchaseIdentifier = entity.getPurchaseIdentifier();
        int __id7 = purchaseIdentifier != null ? __ID_purchaseIdentifier : 0;
        String price1 = entity.getPrice();
        int __id8 = price1 != null ? __ID_price : 0;
        long __id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id7, purchaseIdentifier, __id8, price1, 0, null, 0, null, __ID_priority, entity.getPriority(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // An entity id of 0 makes the store assign a new id; writing the returned id back lets the
        // relation step below point recipes at this book.
        entity.setId(__id);

        attachEntity(entity);
        // Runs after setId because Recipe rows in the list need this book's id for their bookId
        // link.
        checkApplyToManyToDb(entity.recipes, Recipe.class);
        return __id;
    }

    private void attachEntity(Book entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<Book> {
        @Override
        public Cursor<Book> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BookCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
