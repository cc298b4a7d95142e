/*
 * Describes the database schema for eight entity types and hands it to a store builder. builder()
 * serializes the schema from getModel() and registers each entity's info object, and callers then
 * configure and build the store from the returned builder. getModel() records the last ids in use,
 * then calls one helper per entity. Each helper declares that entity's properties and its to-one
 * links with their indexes, and Recipe's helper also declares one to-many link. The numeric ids
 * here must stay in step with the property ids in the per-entity info classes such as Optional_
 * and RecipeCategory_.
 */
package com.pi.rawfood.repository.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        // The model bytes come first. Each entity() call then attaches an info object whose name
        // and ids must match an entity declared in getModel().
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(RecipeCategory_.__INSTANCE);
        builder.entity(Subrecipe_.__INSTANCE);
        builder.entity(Optional_.__INSTANCE);
        builder.entity(Ingredient_.__INSTANCE);
        builder.entity(Metadata_.__INSTANCE);
        builder.entity(Book_.__INSTANCE);
        builder.entity(Recipe_.__INSTANCE);
        builder.entity(IngredientCategory_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These last-id pairs run ahead of what is declared below. Entity ids skip 5, the highest
        // index id used is 10 against 12 here, and the only relation declared is 6 against 10. The
        // entity pair equals IngredientCategory's own id pair: 9 and the same long value.
        modelBuilder.lastEntityId(9, 4542588623780671301L);
        modelBuilder.lastIndexId(12, 6805761068396550830L);
        modelBuilder.lastRelationId(10, 7832395817322331705L);
        buildEntityRecipeCategory(modelBuilder);
        buildEntitySubrecipe(modelBuilder);
        buildEntityOptional(modelBuilder);
        buildEntityIngredient(modelBuilder);
        buildEntityMetadata(modelBuilder);
        buildEntityBook(modelBuilder);
        buildEntityRecipe(modelBuilder);
        buildEntityIngredientCategory(modelBuilder);
        // build() turns the accumulated declarations into the byte array passed to the
        // BoxStoreBuilder constructor. Each helper above closes its entity with entityDone()
        // before the next one starts.
        return modelBuilder.build();
    }

    private static void buildEntityRecipeCategory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RecipeCategory");
        // The lastPropertyId pair repeats the pair of the highest property, name with id 4. Ids 1
        // to 4 line up with RecipeCategory_'s property ids (priority 2, desc 3, name 4).
        entityBuilder.id(1, 6170942243362878697L).lastPropertyId(4, 7445214351793323499L);
        entityBuilder.property("id", 6).id(1, 192442170664647492L).flags(1);
        entityBuilder.property("priority", 5).id(2, 4086258273937971760L).flags(2);
        entityBuilder.property("desc", 9).id(3, 7244815267306674785L);
        entityBuilder.property("name", 9).id(4, 7445214351793323499L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySubrecipe(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Subrecipe");
        // The last property id is 7, yet the properties below reach only 6 and id 5 is not
        // declared, so property ids need not be contiguous.
        entityBuilder.id(2, 9086907259514146328L).lastPropertyId(7, 5612198274704195666L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6737845263283630828L).flags(1);
        entityBuilder.property("desc", 9).id(2, 8332525515421015856L);
        entityBuilder.property("name", 9).id(3, 1752803016811712560L);
        // Listed out of numeric order: priority has id 6 though it comes before recipeId with id
        // 4.
        entityBuilder.property("priority", 5).id(6, 4034629046295575689L).flags(4);
        // A to-one link to Recipe: the extra arguments name the target entity and the field
        // holding the link, and the property gets its own index id, here 1. Every to-one property
        // in this schema uses the same flags value and carries an index id.
        entityBuilder.property("recipeId", "Recipe", "recipe", 11).id(4, 3451113954933902159L).flags(1548).indexId(1, 5104098982344337289L);
        entityBuilder.entityDone();
    }

    private static void buildEntityOptional(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Optional");
        // Optional's ids match Optional_: count 2, name 3, volume 4, volumeUnit 5, weight 6,
        // priority 7, recipeId 8, subrecipeId 9, displayName 10. The last property pair equals
        // displayName's.
        entityBuilder.id(3, 4726741105791030165L).lastPropertyId(10, 7374729875480542674L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2046398844058629722L).flags(1);
        entityBuilder.property("count", 7).id(2, 3599257989999159350L).flags(4);
        entityBuilder.property("name", 9).id(3, 51975834308238141L);
        entityBuilder.property("priority", 7).id(7, 7844658514161225102L).flags(4);
        entityBuilder.property("volume", 7).id(4, 7345719744065369472L).flags(4);
        entityBuilder.property("volumeUnit", 9).id(5, 4719379391826087969L);
        entityBuilder.property("weight", 7).id(6, 8006195564228741028L).flags(4);
        entityBuilder.property("displayName", 9).id(10, 7374729875480542674L);
        // Optional can point at both a Recipe and a Subrecipe, each through its own indexed id
        // property (index ids 8 and 9).
        entityBuilder.property("recipeId", "Recipe", "recipe", 11).id(8, 5951089356602214466L).flags(1548).indexId(8, 6951766520896663647L);
        entityBuilder.property("subrecipeId", "Subrecipe", "subrecipe", 11).id(9, 6271551439583913048L).flags(1548).indexId(9, 693313270745346945L);
        entityBuilder.entityDone();
    }

    private static void buildEntityIngredient(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Ingredient");
        entityBuilder.id(4, 8496681076783879784L).lastPropertyId(13, 4174540740538349518L);
        entityBuilder.flags(1);
        // The id property here has id 2, not 1; no property with id 1 is declared for Ingredient.
        entityBuilder.property("id", 6).id(2, 4656443045877792404L).flags(1);
        entityBuilder.property("weight", 7).id(3, 8466819446175601050L).flags(4);
        entityBuilder.property("count", 7).id(4, 3787703095948327712L).flags(4);
        entityBuilder.property("name", 9).id(5, 1552943303681699448L);
        entityBuilder.property("shoppingName", 9).id(6, 5500573708519560768L);
        entityBuilder.property("priority", 5).id(9, 1555716924309838076L).flags(4);
        entityBuilder.property("volume", 7).id(10, 4240896536332098042L).flags(2);
        entityBuilder.property("volumeUnit", 9).id(11, 9108492124844629149L);
        entityBuilder.property("displayName", 9).id(13, 4174540740538349518L);
        // Three to-one links leave Ingredient, to Metadata, Recipe and Subrecipe, with index ids
        // 7, 3 and 4.
        entityBuilder.property("metadataId", "Metadata", "metadata", 11).id(12, 4250630917555082477L).flags(1548).indexId(7, 5585542389235985850L);
        entityBuilder.property("recipeId", "Recipe", "recipe", 11).id(7, 7903857938077578586L).flags(1548).indexId(3, 2017826116580032913L);
        entityBuilder.property("subrecipeId", "Subrecipe", "subrecipe", 11).id(8, 8878732696970136990L).flags(1548).indexId(4, 5548815383629516026L);
        entityBuilder.entityDone();
    }

    private static void buildEntityMetadata(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Metadata");
        entityBuilder.id(6, 1155283354284085200L).lastPropertyId(9, 6543408544709119453L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3234173489727993175L).flags(1);
        entityBuilder.property("itemUnit", 9).id(2, 2487653834418067945L);
        entityBuilder.property("itemVolume", 8).id(3, 6156833714561706317L).flags(4);
        entityBuilder.property("itemWeight", 8).id(4, 1288811266027197973L).flags(4);
        entityBuilder.property("keyword", 9).id(5, 2967056685648807474L);
        entityBuilder.property("searchName", 9).id(6, 587817288563246280L);
        entityBuilder.property("shoppingName", 9).id(7, 4795682867097310572L);
        entityBuilder.property("shoppingUnit", 9).id(8, 1746758299429309134L);
        // The only link into IngredientCategory; its index id 10 is the highest one declared in
        // the schema.
        entityBuilder.property("categoryId", "IngredientCategory", "category", 11).id(9, 6543408544709119453L).flags(1548).indexId(10, 2631003808802479045L);
        entityBuilder.entityDone();
    }

    private static void buildEntityBook(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Book");
        entityBuilder.id(7, 2565148949490903510L).lastPropertyId(11, 5479239361194143928L);
        entityBuilder.flags(1);
        // Book's id property has id 3 and the last property id is 11 (price), while ids 1, 2 and
        // 10 are not declared.
        entityBuilder.property("id", 6).id(3, 8773399104053395833L).flags(1);
        entityBuilder.property("priority", 5).id(4, 64286797876601382L).flags(4);
        entityBuilder.property("bookLink", 9).id(5, 7208608265106425368L);
        entityBuilder.property("cover", 9).id(6, 3046321374928951250L);
        entityBuilder.property("desc", 9).id(7, 1443057371925972539L);
        entityBuilder.property("name", 9).id(8, 3308205034624334622L);
        entityBuilder.property("purchaseIdentifier", 9).id(9, 9183789181478035451L);
        entityBuilder.property("price", 9).id(11, 5479239361194143928L);
        entityBuilder.entityDone();
    }

    private static void buildEntityRecipe(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Recipe");
        entityBuilder.id(8, 1340103930896013947L).lastPropertyId(13, 6089178597650853704L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5654893214841355383L).flags(1);
        entityBuilder.property("free", 1).id(2, 2038388142608553085L).flags(4);
        entityBuilder.property("priority", 5).id(3, 478470321347759168L).flags(4);
        entityBuilder.property("contributed", 9).id(6, 5662489814157085247L);
        entityBuilder.property("desc", 9).id(7, 3146874599271136150L);
        entityBuilder.property("image", 9).id(8, 680873905831527081L);
        entityBuilder.property("name", 9).id(9, 1468139184216144187L);
        entityBuilder.property("note", 9).id(10, 2432418429149132480L);
        // Recipe points to one Book through bookId, indexed with index id 5.
        entityBuilder.property("bookId", "Book", "book", 11).id(11, 5467558645022875285L).flags(1548).indexId(5, 8219477888884877257L);
        // The to-many link from Recipe to RecipeCategory. Its relation id 6 is the same one
        // RecipeCategory_.recipes passes. The last pair equals RecipeCategory's entity id pair (1
        // and the same long value), which names the target.
        entityBuilder.relation("categories", 6, 5742564578057134491L, 1, 6170942243362878697L);
        entityBuilder.entityDone();
    }

    private static void buildEntityIngredientCategory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IngredientCategory");
        // IngredientCategory has no flags call and declares only ids 1 and 2, though its last
        // property id is 4.
        entityBuilder.id(9, 4542588623780671301L).lastPropertyId(4, 6065404856861328842L);
        entityBuilder.property("id", 6).id(1, 668796543058847539L).flags(1);
        entityBuilder.property("category", 9).id(2, 2090407095707300821L);
        entityBuilder.entityDone();
    }
}
