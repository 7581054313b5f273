/*
 * Declares and queues for registration every weapon item under the er_animations namespace, plus
 * two plain items and an optional set of shields. Static initialisation does the work in textual
 * order. First, field initialisers call small factory helpers that register a deferred item
 * supplier and record the holder in ALL_WEAPONS. Next, the static block registers property-skinned
 * variants, filling SKINNED and SKINNED_WEAPONS. Only after that is BASE_BY_SKIN_ID built by
 * inverting SKINNED. The Item objects are constructed later, when register hooks ITEMS onto the
 * mod bus; findSkin then maps base plus property to a skin, and baseOf maps a skin back to its
 * base.
 */
package com.er.registry;

import com.er.item.ERShieldItem;
import com.er.item.KatanaItem;
import com.er.item.LegendaryGreatswordItem;
import com.er.item.PropertyGreatswordItem;
import com.er.item.SkinnedGreatswordItem;
import com.er.item.SkinnedKatanaItem;
import com.er.weapon.UniquePower;
import com.er.weapon.WeaponProperty;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.SimpleTier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * All weapon items: base weapons, legendaries with unique powers, and
 * property-skinned variants of the base weapons.
 */
public class ERItems {
    /**
     * Every item in this class goes through this one deferred register, so all ids share the
     * er_animations namespace. Class loading only queues names and suppliers; nothing becomes a
     * real Item until register(modBus) has attached the register to the bus and the registry event
     * fires.
     */
    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(Registries.ITEM, "er_animations");

    /**
     * Shared tier for the greatswords, colossals, axes, hammer, legendaries and every
     * greatsword-style skin. It gives 4096 uses, mining speed 9.0, attack damage bonus 9.0 and
     * enchantment value 15. It is repaired with netherite ingots and takes the netherite tag of
     * blocks it cannot correctly mine.
     */
    public static final Tier GREATSWORD_TIER = new SimpleTier(
        BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 4096, 9.0F, 9.0F, 15,
        () -> Ingredient.of(Items.NETHERITE_INGOT));

    /**
     * Tier for the uchigatana, the three swords and all their skins. It matches GREATSWORD_TIER
     * except for 3072 uses and an attack damage bonus of 7.0 instead of 9.0.
     */
    public static final Tier KATANA_TIER = new SimpleTier(
        BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 3072, 9.0F, 7.0F, 15,
        () -> Ingredient.of(Items.NETHERITE_INGOT));

    /** Base and legendary weapon items (skinned variants are not included). */
    public static final List<DeferredHolder<Item, Item>> ALL_WEAPONS = new ArrayList<>();

    /** Base greatswords. */
    public static final DeferredHolder<Item, Item> LORDSWORNS_GREATSWORD = common("lordsworns_greatsword");
    public static final DeferredHolder<Item, Item> KNIGHTS_GREATSWORD = common("knights_greatsword");
    public static final DeferredHolder<Item, Item> BANISHED_KNIGHTS_GREATSWORD = common("banished_knights_greatsword");
    /**
     * The second argument is the trait damage handed to PropertyGreatswordItem. It is -1 here, 0
     * when omitted (as for claymore) and 1 for the executioner's and gargoyle's greatswords.
     */
    public static final DeferredHolder<Item, Item> BASTARD_SWORD = common("bastard_sword", -1);
    public static final DeferredHolder<Item, Item> CLAYMORE = common("claymore");
    public static final DeferredHolder<Item, Item> EXECUTIONERS_GREATSWORD = common("executioners_greatsword", 1);
    public static final DeferredHolder<Item, Item> FLAMBERGE = common("flamberge", -1);
    public static final DeferredHolder<Item, Item> FORKED_GREATSWORD = common("forked_greatsword", -1);
    public static final DeferredHolder<Item, Item> GARGOYLES_GREATSWORD = common("gargoyles_greatsword", 1);

    /** Colossals: slower attack speed than regular greatswords. */
    private static final float GREATSWORD_ATTACK_SPEED = -3.0F;
    /**
     * Both speeds are constant variables, so common() can read GREATSWORD_ATTACK_SPEED while the
     * greatsword fields above are being initialised, even though the constant is declared after
     * them. The colossal speed is 0.1 below the regular -3.0.
     */
    private static final float COLOSSAL_ATTACK_SPEED = -3.1F;
    /**
     * Colossals need the three-argument common to pass COLOSSAL_ATTACK_SPEED. Their trait damage
     * still varies per weapon between -1 and 1, and the static block gives their skins the same
     * slower speed through colossalSkin.
     */
    public static final DeferredHolder<Item, Item> ASTORA_COLOSSAL_GREATSWORD = common("astora_colossal_greatsword", -1, COLOSSAL_ATTACK_SPEED);
    public static final DeferredHolder<Item, Item> CATHEDRAL_KNIGHT_COLOSSAL_GREATSWORD = common("cathedral_knight_colossal_greatsword", 0, COLOSSAL_ATTACK_SPEED);
    public static final DeferredHolder<Item, Item> LOTHRIC_KNIGHT_COLOSSAL_GREATSWORD = common("lothric_knight_colossal_greatsword", 0, COLOSSAL_ATTACK_SPEED);
    public static final DeferredHolder<Item, Item> TROLL_KNIGHTS_COLOSSAL_SWORD = common("troll_knights_colossal_sword", 1, COLOSSAL_ATTACK_SPEED);
    public static final DeferredHolder<Item, Item> WATCHDOGS_COLOSSAL_GREATSWORD = common("watchdogs_colossal_greatsword", 1, COLOSSAL_ATTACK_SPEED);
    public static final DeferredHolder<Item, Item> ZWEIHANDER = common("zweihander", -1, COLOSSAL_ATTACK_SPEED);
    /**
     * Dismounter, fang and scimitar go through common without a speed, so they get
     * GREATSWORD_ATTACK_SPEED. The static block matches this by giving their skins skin() rather
     * than colossalSkin().
     */
    public static final DeferredHolder<Item, Item> DISMOUNTER = common("dismounter");
    public static final DeferredHolder<Item, Item> BLOODHOUNDS_FANG = common("bloodhounds_fang", -1);
    public static final DeferredHolder<Item, Item> HEFTY_SCIMITAR = common("hefty_scimitar", 1);

    /** Katana/sword class: faster attack speed than greatswords. */
    public static final DeferredHolder<Item, Item> UCHIGATANA = katana("uchigatana");
    /**
     * sword differs from katana only in trait damage: 0 here against -1 for the uchigatana. Both
     * use speed -2.4 and KATANA_TIER, and both build KatanaItem.
     */
    public static final DeferredHolder<Item, Item> BROADSWORD = sword("broadsword");
    public static final DeferredHolder<Item, Item> LONG_SWORD = sword("long_sword");
    public static final DeferredHolder<Item, Item> LOTHRIC_KNIGHT_SWORD = sword("lothric_knight_sword");

    /** Axes and hammer. */
    public static final DeferredHolder<Item, Item> CRESCENT_MOON_AXE = heavyWeapon("crescent_moon_axe", -1, GREATSWORD_ATTACK_SPEED);
    /**
     * heavyWeapon forwards straight to common, so these are PropertyGreatswordItem instances
     * recorded in ALL_WEAPONS. The two axes take the greatsword speed, while the hammer below
     * takes the colossal speed; their skins later use the same split.
     */
    public static final DeferredHolder<Item, Item> GREATAXE = heavyWeapon("greataxe", 0, GREATSWORD_ATTACK_SPEED);
    public static final DeferredHolder<Item, Item> BRICK_HAMMER = heavyWeapon("brick_hammer", 1, COLOSSAL_ATTACK_SPEED);

    /** Legendary greatshovel. */
    public static final DeferredHolder<Item, Item> GREATSHOVEL = legendary("greatshovel", UniquePower.GREATSHOVEL, 0);

    /** Legendaries with an explicit shown damage and attack speed. */
    public static final DeferredHolder<Item, Item> MALIKETHS_BLACK_BLADE = legendaryTyped("malikeths_black_blade", UniquePower.MALIKETH, 13, -3.1F);
    /**
     * legendaryTyped subtracts 10 from the shown damage, so 13 becomes a trait damage of 3. The
     * -3.1 speed equals the colossal speed, whereas legendary() always uses -3.0.
     */
    public static final DeferredHolder<Item, Item> ANCIENT_METEORIC_ORE_GREATSWORD = legendaryTyped("ancient_meteoric_ore_greatsword", UniquePower.METEORIC, 13, -3.1F);
    public static final DeferredHolder<Item, Item> RADAHNS_GREATSWORD = legendaryTyped("radahns_greatsword", UniquePower.RADAHN, 11, -3.0F);
    public static final DeferredHolder<Item, Item> ROYAL_GREATSWORD = legendaryTyped("royal_greatsword", UniquePower.ROYAL, 13, -3.1F);
    public static final DeferredHolder<Item, Item> MORGOTTS_CURSED_SWORD = legendaryTyped("morgotts_cursed_sword", UniquePower.MORGOTT, 9, -3.0F);
    public static final DeferredHolder<Item, Item> IMPALERS_GREATSWORD = legendaryTyped("impalers_greatsword", UniquePower.IMPALER, 9, -3.0F);
    public static final DeferredHolder<Item, Item> WOLFS_GREATSWORD = legendaryTyped("wolfs_greatsword", UniquePower.WOLF, 11, -3.0F);
    public static final DeferredHolder<Item, Item> DRAKE_LORDS_GREATSWORD = legendaryTyped("drake_lords_greatsword", UniquePower.DRAKE_LORD, 10, -3.0F);
    public static final DeferredHolder<Item, Item> DEATHS_POKER = legendaryTyped("deaths_poker", UniquePower.DEATH_POKER, 9, -3.0F);
    /**
     * Shown damage 7 gives a trait damage of 7 - 10 = -3, and -2.4 is the same speed the katana
     * helpers use. These two still get GREATSWORD_TIER and LegendaryGreatswordItem.
     */
    public static final DeferredHolder<Item, Item> BLACK_KNIFE = legendaryTyped("black_knife", UniquePower.BLACK_KNIFE, 7, -2.4F);
    public static final DeferredHolder<Item, Item> HAND_OF_MALENIA = legendaryTyped("hand_of_malenia", UniquePower.MALENIA, 7, -2.4F);

    /** Legendaries with the default trait damage and attack speed. */
    public static final DeferredHolder<Item, Item> DARK_MOON_GREATSWORD = legendary("dark_moon_greatsword", UniquePower.DARK_MOON);
    /**
     * The two-argument legendary passes trait damage 1 and speed -3.0. That equals legendaryTyped
     * with shownDamage 11 and speed -3.0.
     */
    public static final DeferredHolder<Item, Item> GOLDEN_ORDER_GREATSWORD = legendary("golden_order_greatsword", UniquePower.GOLDEN_ORDER);
    public static final DeferredHolder<Item, Item> GREATSWORD_OF_SOLITUDE = legendary("greatsword_of_solitude", UniquePower.SOLITUDE);
    public static final DeferredHolder<Item, Item> ORDOVISS_GREATSWORD = legendary("ordoviss_greatsword", UniquePower.CRUCIBLE);
    public static final DeferredHolder<Item, Item> BLASPHEMOUS_BLADE = legendary("blasphemous_blade", UniquePower.BLASPHEMOUS);
    /** Legendaries with reduced trait damage. */
    public static final DeferredHolder<Item, Item> GREATSWORD_OF_SERPENT_HUNTING = legendary("greatsword_of_serpent_hunting", UniquePower.COLOSSUS, -1);
    /**
     * Trait damage -1 here matches what legendaryTyped would produce for a shown damage of 9.
     */
    public static final DeferredHolder<Item, Item> MOONKNIGHT_GREATSWORD = legendary("moonknight_greatsword", UniquePower.MOONKNIGHT, -1);
    /** Plain item for the spectral form of the moonknight greatsword. */
    public static final DeferredHolder<Item, Item> MOONKNIGHT_SPECTRAL =
        ITEMS.register("moonknight_greatsword_spectral", () -> new Item(new Item.Properties()));

    /** Plain katana sheath item. */
    public static final DeferredHolder<Item, Item> KATANA_SHEATH =
        ITEMS.register("katana_sheath", () -> new Item(new Item.Properties()));

    /** Skinned variants by base weapon, keyed by property. */
    public static final Map<DeferredHolder<Item, Item>,
        Map<WeaponProperty, DeferredHolder<Item, Item>>> SKINNED = new HashMap<>();

    /**
     * Shortest form: trait damage 0 and GREATSWORD_ATTACK_SPEED, through the two overloads below.
     */
    private static DeferredHolder<Item, Item> common(String name) {
        return common(name, 0);
    }

    /**
     * Fills in the regular greatsword speed; colossals and the hammer must call the three-argument
     * form instead.
     */
    private static DeferredHolder<Item, Item> common(String name, int traitDamage) {
        return common(name, traitDamage, GREATSWORD_ATTACK_SPEED);
    }

    /**
     * The lambda captures traitDamage and attackSpeed, so the PropertyGreatswordItem built later
     * by the registry uses the values given here. The holder is appended to ALL_WEAPONS right
     * away. ALL_WEAPONS must therefore be declared above the first weapon field, or this add would
     * hit a null list during class initialisation.
     */
    private static DeferredHolder<Item, Item> common(String name, int traitDamage, float attackSpeed) {
        var obj = ITEMS.register(name,
            () -> new PropertyGreatswordItem(GREATSWORD_TIER, traitDamage, attackSpeed, new Item.Properties()));
        ALL_WEAPONS.add(obj);
        return obj;
    }

    /**
     * The default legendary trait damage is 1.
     */
    private static DeferredHolder<Item, Item> legendary(String name, UniquePower power) {
        return legendary(name, power, 1);
    }

    /**
     * Every legendary made here uses GREATSWORD_TIER and GREATSWORD_ATTACK_SPEED regardless of
     * power; only legendaryTyped varies the speed. Like the common weapons, the holder goes into
     * ALL_WEAPONS.
     */
    private static DeferredHolder<Item, Item> legendary(String name, UniquePower power, int traitDamage) {
        var obj = ITEMS.register(name,
            () -> new LegendaryGreatswordItem(GREATSWORD_TIER, traitDamage, GREATSWORD_ATTACK_SPEED,
                new Item.Properties(), power));
        ALL_WEAPONS.add(obj);
        return obj;
    }

    /**
     * Trait damage -1, speed -2.4 and KATANA_TIER. Only UCHIGATANA is created this way, and
     * katanaSkin repeats the same numbers for its skins.
     */
    private static DeferredHolder<Item, Item> katana(String name) {
        var obj = ITEMS.register(name,
            () -> new KatanaItem(KATANA_TIER, -1, -2.4F, new Item.Properties()));
        ALL_WEAPONS.add(obj);
        return obj;
    }

    /**
     * Same as katana apart from trait damage 0. swordSkin reuses these numbers for the broadsword,
     * long sword and Lothric knight sword skins.
     */
    private static DeferredHolder<Item, Item> sword(String name) {
        var obj = ITEMS.register(name,
            () -> new KatanaItem(KATANA_TIER, 0, -2.4F, new Item.Properties()));
        ALL_WEAPONS.add(obj);
        return obj;
    }

    private static DeferredHolder<Item, Item> heavyWeapon(String name, int traitDamage, float attackSpeed) {
        return common(name, traitDamage, attackSpeed);
    }

    /**
     * The base is always UCHIGATANA, whatever the name says. computeIfAbsent creates that base's
     * EnumMap on the first skin, and a second call for the same property would replace the map
     * entry. The holder goes into SKINNED_WEAPONS, never ALL_WEAPONS. Stats copy the uchigatana:
     * trait damage -1 and speed -2.4.
     */
    private static void katanaSkin(WeaponProperty property, String name) {
        var obj = ITEMS.register(name,
            () -> new SkinnedKatanaItem(KATANA_TIER, -1, -2.4F, new Item.Properties(), property));
        SKINNED.computeIfAbsent(UCHIGATANA, k -> new EnumMap<>(WeaponProperty.class)).put(property, obj);
        SKINNED_WEAPONS.add(obj);
    }

    /**
     * Worked cases of the -10 rule: 9 gives -1, 10 gives 0, 11 gives 1 and 13 gives 3. The speed
     * argument is passed through unchanged.
     */
    private static DeferredHolder<Item, Item> legendaryTyped(String name, UniquePower power,
                                                             int shownDamage, float speed) {
        // Shown damage includes a base of 10 on top of the trait damage.
        var item = ITEMS.register(name,
            () -> new LegendaryGreatswordItem(GREATSWORD_TIER, shownDamage - 10, speed,
                new Item.Properties(), power));
        ALL_WEAPONS.add(item);
        return item;
    }

    /**
     * Unlike katanaSkin, the base is a parameter, so one helper serves all three swords. It uses
     * trait damage 0 and speed -2.4 to match sword().
     */
    private static void swordSkin(DeferredHolder<Item, Item> base, WeaponProperty property, String name) {
        var obj = ITEMS.register(name,
            () -> new SkinnedKatanaItem(KATANA_TIER, 0, -2.4F, new Item.Properties(), property));
        SKINNED.computeIfAbsent(base, k -> new EnumMap<>(WeaponProperty.class)).put(property, obj);
        SKINNED_WEAPONS.add(obj);
    }

    /**
     * Skin at the regular greatsword speed, used for bases registered without an explicit speed
     * and for the two axes.
     */
    private static void skin(DeferredHolder<Item, Item> base, WeaponProperty property, String name) {
        skin(base, property, name, GREATSWORD_ATTACK_SPEED);
    }

    /**
     * Skin at the colossal speed, used for the six colossals and the brick hammer so that each
     * skin matches its base's speed.
     */
    private static void colossalSkin(DeferredHolder<Item, Item> base, WeaponProperty property, String name) {
        skin(base, property, name, COLOSSAL_ATTACK_SPEED);
    }

    /**
     * Every greatsword-style skin is a SkinnedGreatswordItem on GREATSWORD_TIER with trait damage
     * 0, whatever its base was given. For example, the bastard sword has -1 and the executioner's
     * greatsword 1, yet both skins get 0; only the speed follows the base. The holder is recorded
     * under its base in SKINNED and also in SKINNED_WEAPONS.
     */
    private static void skin(DeferredHolder<Item, Item> base, WeaponProperty property, String name, float attackSpeed) {
        var obj = ITEMS.register(name,
            () -> new SkinnedGreatswordItem(GREATSWORD_TIER, 0, attackSpeed,
                new Item.Properties(), property));
        SKINNED.computeIfAbsent(base, k -> new EnumMap<>(WeaponProperty.class)).put(property, obj);
        SKINNED_WEAPONS.add(obj);
    }

    /** The skinned variant of a base weapon for a property, or null if there is none. */
    public static Item findSkin(Item base, WeaponProperty property) {
        // Linear scan over all bases. Each key holder is resolved with get(), so this needs the
        // items to be registered, and the comparison is by identity with the given item. Because
        // each base holder yields a distinct item, at most one entry can match.
        for (var entry : SKINNED.entrySet()) {
            if (entry.getKey().get() == base) {
                var obj = entry.getValue().get(property);
                // A base that has skins but none for this property yields null, the same as an
                // item that is no base at all.
                return obj == null ? null : obj.get();
            }
        }
        // Reached for null, for a skin passed as the base, and for any weapon with no skins, such
        // as the legendaries.
        return null;
    }

    /** All skinned variant items. */
    public static final List<DeferredHolder<Item, Item>> SKINNED_WEAPONS = new ArrayList<>();

    /** Shield list. */
    public static final List<DeferredHolder<Item, Item>> SHIELDS = new ArrayList<>();

    /** Shield items are only registered when this is true. */
    public static final boolean SHIELDS_ENABLED = false;

    /**
     * Durability values for each shield material, applied through Item.Properties.durability. They
     * are only read when SHIELDS_ENABLED is true.
     */
    private static final int WOOD_SHIELD = 336;
    private static final int COPPER_SHIELD = 480;
    private static final int IRON_SHIELD = 640;
    private static final int BLACKSTEEL_SHIELD = 960;
    private static final int STONE_SHIELD = 800;

    /**
     * While SHIELDS_ENABLED is false, shield() returns before registering, so this and every other
     * shield field hold null and no shield id exists in the registry. Callers must check these
     * fields for null before use.
     */
    public static final DeferredHolder<Item, Item> WOOD_LIGHT_SHIELD = shield("wood_light_shield", WOOD_SHIELD, () -> Items.OAK_PLANKS);
    public static final DeferredHolder<Item, Item> WOOD_MEDIUM_SHIELD = shield("wood_medium_shield", WOOD_SHIELD, () -> Items.OAK_PLANKS);
    public static final DeferredHolder<Item, Item> WOOD_GREAT_SHIELD = shield("wood_great_shield", WOOD_SHIELD, () -> Items.OAK_PLANKS);
    public static final DeferredHolder<Item, Item> WOOD_COLOSSAL_SHIELD = shield("wood_colossal_shield", WOOD_SHIELD, () -> Items.OAK_PLANKS);
    public static final DeferredHolder<Item, Item> IRON_LIGHT_SHIELD = shield("iron_light_shield", IRON_SHIELD, () -> Items.IRON_INGOT);
    public static final DeferredHolder<Item, Item> IRON_MEDIUM_SHIELD = shield("iron_medium_shield", IRON_SHIELD, () -> Items.IRON_INGOT);
    public static final DeferredHolder<Item, Item> IRON_GREAT_SHIELD = shield("iron_great_shield", IRON_SHIELD, () -> Items.IRON_INGOT);
    public static final DeferredHolder<Item, Item> IRON_COLOSSAL_SHIELD = shield("iron_colossal_shield", IRON_SHIELD, () -> Items.IRON_INGOT);
    public static final DeferredHolder<Item, Item> COPPER_LIGHT_SHIELD = shield("copper_light_shield", COPPER_SHIELD, () -> Items.COPPER_INGOT);
    public static final DeferredHolder<Item, Item> COPPER_MEDIUM_SHIELD = shield("copper_medium_shield", COPPER_SHIELD, () -> Items.COPPER_INGOT);
    public static final DeferredHolder<Item, Item> COPPER_GREAT_SHIELD = shield("copper_great_shield", COPPER_SHIELD, () -> Items.COPPER_INGOT);
    public static final DeferredHolder<Item, Item> COPPER_COLOSSAL_SHIELD = shield("copper_colossal_shield", COPPER_SHIELD, () -> Items.COPPER_INGOT);
    public static final DeferredHolder<Item, Item> BLACKSTEEL_LIGHT_SHIELD = shield("blacksteel_light_shield", BLACKSTEEL_SHIELD, () -> Items.NETHERITE_INGOT);
    public static final DeferredHolder<Item, Item> BLACKSTEEL_MEDIUM_SHIELD = shield("blacksteel_medium_shield", BLACKSTEEL_SHIELD, () -> Items.NETHERITE_INGOT);
    public static final DeferredHolder<Item, Item> BLACKSTEEL_GREAT_SHIELD = shield("blacksteel_great_shield", BLACKSTEEL_SHIELD, () -> Items.NETHERITE_INGOT);
    public static final DeferredHolder<Item, Item> BLACKSTEEL_COLOSSAL_SHIELD = shield("blacksteel_colossal_shield", BLACKSTEEL_SHIELD, () -> Items.NETHERITE_INGOT);
    /** Crest shields use iron durability and iron repair. */
    public static final DeferredHolder<Item, Item> BLUE_CREST_HEATER_SHIELD = shield("blue_crest_heater_shield", IRON_SHIELD, () -> Items.IRON_INGOT);
    public static final DeferredHolder<Item, Item> RED_CREST_HEATER_SHIELD = shield("red_crest_heater_shield", IRON_SHIELD, () -> Items.IRON_INGOT);
    public static final DeferredHolder<Item, Item> EAGLE_HEATER_SHIELD = shield("eagle_heater_shield", IRON_SHIELD, () -> Items.IRON_INGOT);
    /** Sword tower shield: iron durability and iron repair. */
    public static final DeferredHolder<Item, Item> SWORD_TOWER_SHIELD = shield("sword_tower_shield", IRON_SHIELD, () -> Items.IRON_INGOT);
    /** Fingerprint stone shield: stone durability and stone repair. */
    public static final DeferredHolder<Item, Item> FINGERPRINT_STONE_SHIELD = shield("fingerprint_stone_shield", STONE_SHIELD, () -> Items.STONE);

    // Property skins for the base weapons.
    static {
        // The static block runs after every field initialiser above it, so SKINNED,
        // SKINNED_WEAPONS and all base holders already exist. Those fields must stay above the
        // block, or the first skin call would meet a null collection. Calling order inside the
        // block does not matter for lookups, since each base and property pair gets its own
        // EnumMap slot.
        katanaSkin(WeaponProperty.SHARP, "uchigatana_sharp");
        katanaSkin(WeaponProperty.SIMPLE, "uchigatana_raw");
        katanaSkin(WeaponProperty.REFINED, "uchigatana_refined");
        katanaSkin(WeaponProperty.FROSTY, "uchigatana_frosty");
        katanaSkin(WeaponProperty.FIERY, "uchigatana_fiery");
        katanaSkin(WeaponProperty.BLOODY, "uchigatana_bloody");
        katanaSkin(WeaponProperty.POISONOUS, "uchigatana_poisonous");
        katanaSkin(WeaponProperty.DARK, "uchigatana_dark");
        katanaSkin(WeaponProperty.OCCULT, "uchigatana_occult");
        katanaSkin(WeaponProperty.MAGIC, "uchigatana_magic");
        katanaSkin(WeaponProperty.HOLY, "uchigatana_holy");
        // The three swords each receive every property through swordSkin, spread across this
        // block, the glintstone group and the later lightning, frenzy and velvet group.
        swordSkin(BROADSWORD, WeaponProperty.FROSTY, "broadsword_frosty");
        swordSkin(BROADSWORD, WeaponProperty.BLOODY, "broadsword_bloody");
        swordSkin(BROADSWORD, WeaponProperty.POISONOUS, "broadsword_poisonous");
        swordSkin(BROADSWORD, WeaponProperty.DARK, "broadsword_dark");
        swordSkin(BROADSWORD, WeaponProperty.HOLY, "broadsword_holy");
        swordSkin(LONG_SWORD, WeaponProperty.FROSTY, "long_sword_frosty");
        swordSkin(LONG_SWORD, WeaponProperty.BLOODY, "long_sword_bloody");
        swordSkin(LONG_SWORD, WeaponProperty.POISONOUS, "long_sword_poisonous");
        swordSkin(LONG_SWORD, WeaponProperty.DARK, "long_sword_dark");
        swordSkin(LONG_SWORD, WeaponProperty.HOLY, "long_sword_holy");
        swordSkin(LOTHRIC_KNIGHT_SWORD, WeaponProperty.FROSTY, "lothric_knight_sword_frosty");
        swordSkin(LOTHRIC_KNIGHT_SWORD, WeaponProperty.BLOODY, "lothric_knight_sword_bloody");
        swordSkin(LOTHRIC_KNIGHT_SWORD, WeaponProperty.POISONOUS, "lothric_knight_sword_poisonous");
        swordSkin(LOTHRIC_KNIGHT_SWORD, WeaponProperty.DARK, "lothric_knight_sword_dark");
        swordSkin(LOTHRIC_KNIGHT_SWORD, WeaponProperty.HOLY, "lothric_knight_sword_holy");
        swordSkin(BROADSWORD, WeaponProperty.MAGIC, "broadsword_magic");
        swordSkin(LONG_SWORD, WeaponProperty.MAGIC, "long_sword_magic");
        swordSkin(LOTHRIC_KNIGHT_SWORD, WeaponProperty.MAGIC, "lothric_knight_sword_magic");
        swordSkin(BROADSWORD, WeaponProperty.FIERY, "broadsword_fiery");
        swordSkin(BROADSWORD, WeaponProperty.SHARP, "broadsword_sharp");
        swordSkin(BROADSWORD, WeaponProperty.SIMPLE, "broadsword_raw");
        swordSkin(BROADSWORD, WeaponProperty.REFINED, "broadsword_refined");
        swordSkin(BROADSWORD, WeaponProperty.OCCULT, "broadsword_occult");
        swordSkin(LONG_SWORD, WeaponProperty.FIERY, "long_sword_fiery");
        swordSkin(LONG_SWORD, WeaponProperty.SHARP, "long_sword_sharp");
        swordSkin(LONG_SWORD, WeaponProperty.SIMPLE, "long_sword_raw");
        swordSkin(LONG_SWORD, WeaponProperty.REFINED, "long_sword_refined");
        swordSkin(LONG_SWORD, WeaponProperty.OCCULT, "long_sword_occult");
        swordSkin(LOTHRIC_KNIGHT_SWORD, WeaponProperty.FIERY, "lothric_knight_sword_fiery");
        swordSkin(LOTHRIC_KNIGHT_SWORD, WeaponProperty.SHARP, "lothric_knight_sword_sharp");
        swordSkin(LOTHRIC_KNIGHT_SWORD, WeaponProperty.SIMPLE, "lothric_knight_sword_raw");
        swordSkin(LOTHRIC_KNIGHT_SWORD, WeaponProperty.REFINED, "lothric_knight_sword_refined");
        swordSkin(LOTHRIC_KNIGHT_SWORD, WeaponProperty.OCCULT, "lothric_knight_sword_occult");

        // Named greatsword skins go through skin(), so they get speed -3.0 and trait damage 0. The
        // block is grouped by property, and each group covers the nine base greatswords.
        skin(LORDSWORNS_GREATSWORD, WeaponProperty.SHARP, "lordsworns_greatsword_sharp");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.SHARP, "knights_greatsword_sharp");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.SHARP, "banished_knights_greatsword_sharp");
        skin(BASTARD_SWORD, WeaponProperty.SHARP, "bastard_sword_sharp");
        skin(CLAYMORE, WeaponProperty.SHARP, "claymore_sharp");
        // Claymore receives lightning, frenzy and velvet here. The other eight greatswords get
        // those three properties further down, after the colossal loops.
        skin(CLAYMORE, WeaponProperty.LIGHTNING, "claymore_lightning");
        skin(CLAYMORE, WeaponProperty.FRENZY, "claymore_frenzy");
        skin(CLAYMORE, WeaponProperty.VELVET, "claymore_velvet");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.SHARP, "executioners_greatsword_sharp");
        skin(FLAMBERGE, WeaponProperty.SHARP, "flamberge_sharp");
        skin(FORKED_GREATSWORD, WeaponProperty.SHARP, "forked_greatsword_sharp");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.SHARP, "gargoyles_greatsword_sharp");
        skin(LORDSWORNS_GREATSWORD, WeaponProperty.SIMPLE, "lordsworns_greatsword_raw");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.SIMPLE, "knights_greatsword_raw");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.SIMPLE, "banished_knights_greatsword_raw");
        skin(BASTARD_SWORD, WeaponProperty.SIMPLE, "bastard_sword_raw");
        skin(CLAYMORE, WeaponProperty.SIMPLE, "claymore_raw");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.SIMPLE, "executioners_greatsword_raw");
        skin(FLAMBERGE, WeaponProperty.SIMPLE, "flamberge_raw");
        skin(FORKED_GREATSWORD, WeaponProperty.SIMPLE, "forked_greatsword_raw");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.SIMPLE, "gargoyles_greatsword_raw");
        skin(LORDSWORNS_GREATSWORD, WeaponProperty.REFINED, "lordsworns_greatsword_refined");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.REFINED, "knights_greatsword_refined");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.REFINED, "banished_knights_greatsword_refined");
        skin(BASTARD_SWORD, WeaponProperty.REFINED, "bastard_sword_refined");
        skin(CLAYMORE, WeaponProperty.REFINED, "claymore_refined");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.REFINED, "executioners_greatsword_refined");
        skin(FLAMBERGE, WeaponProperty.REFINED, "flamberge_refined");
        skin(FORKED_GREATSWORD, WeaponProperty.REFINED, "forked_greatsword_refined");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.REFINED, "gargoyles_greatsword_refined");
        skin(LORDSWORNS_GREATSWORD, WeaponProperty.FROSTY, "lordsworns_greatsword_frosty");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.FROSTY, "knights_greatsword_frosty");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.FROSTY, "banished_knights_greatsword_frosty");
        skin(BASTARD_SWORD, WeaponProperty.FROSTY, "bastard_sword_frosty");
        skin(CLAYMORE, WeaponProperty.FROSTY, "claymore_frosty");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.FROSTY, "executioners_greatsword_frosty");
        skin(FLAMBERGE, WeaponProperty.FROSTY, "flamberge_frosty");
        skin(FORKED_GREATSWORD, WeaponProperty.FROSTY, "forked_greatsword_frosty");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.FROSTY, "gargoyles_greatsword_frosty");
        skin(LORDSWORNS_GREATSWORD, WeaponProperty.BLOODY, "lordsworns_greatsword_bloody");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.BLOODY, "knights_greatsword_bloody");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.BLOODY, "banished_knights_greatsword_bloody");
        skin(BASTARD_SWORD, WeaponProperty.BLOODY, "bastard_sword_bloody");
        skin(CLAYMORE, WeaponProperty.BLOODY, "claymore_bloody");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.BLOODY, "executioners_greatsword_bloody");
        skin(FLAMBERGE, WeaponProperty.BLOODY, "flamberge_bloody");
        skin(FORKED_GREATSWORD, WeaponProperty.BLOODY, "forked_greatsword_bloody");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.BLOODY, "gargoyles_greatsword_bloody");
        skin(LORDSWORNS_GREATSWORD, WeaponProperty.FIERY, "lordsworns_greatsword_fiery");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.FIERY, "knights_greatsword_fiery");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.FIERY, "banished_knights_greatsword_fiery");
        skin(BASTARD_SWORD, WeaponProperty.FIERY, "bastard_sword_fiery");
        skin(CLAYMORE, WeaponProperty.FIERY, "claymore_fiery");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.FIERY, "executioners_greatsword_fiery");
        skin(FLAMBERGE, WeaponProperty.FIERY, "flamberge_fiery");
        skin(FORKED_GREATSWORD, WeaponProperty.FIERY, "forked_greatsword_fiery");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.FIERY, "gargoyles_greatsword_fiery");
        skin(LORDSWORNS_GREATSWORD, WeaponProperty.POISONOUS, "lordsworns_greatsword_poisonous");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.POISONOUS, "knights_greatsword_poisonous");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.POISONOUS, "banished_knights_greatsword_poisonous");
        skin(BASTARD_SWORD, WeaponProperty.POISONOUS, "bastard_sword_poisonous");
        skin(CLAYMORE, WeaponProperty.POISONOUS, "claymore_poisonous");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.POISONOUS, "executioners_greatsword_poisonous");
        skin(FLAMBERGE, WeaponProperty.POISONOUS, "flamberge_poisonous");
        skin(FORKED_GREATSWORD, WeaponProperty.POISONOUS, "forked_greatsword_poisonous");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.POISONOUS, "gargoyles_greatsword_poisonous");
        skin(LORDSWORNS_GREATSWORD, WeaponProperty.HOLY, "lordsworns_greatsword_holy");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.HOLY, "knights_greatsword_holy");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.HOLY, "banished_knights_greatsword_holy");
        skin(BASTARD_SWORD, WeaponProperty.HOLY, "bastard_sword_holy");
        skin(CLAYMORE, WeaponProperty.HOLY, "claymore_holy");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.HOLY, "executioners_greatsword_holy");
        skin(FLAMBERGE, WeaponProperty.HOLY, "flamberge_holy");
        skin(FORKED_GREATSWORD, WeaponProperty.HOLY, "forked_greatsword_holy");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.HOLY, "gargoyles_greatsword_holy");
        skin(LORDSWORNS_GREATSWORD, WeaponProperty.DARK, "lordsworns_greatsword_dark");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.DARK, "knights_greatsword_dark");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.DARK, "banished_knights_greatsword_dark");
        skin(BASTARD_SWORD, WeaponProperty.DARK, "bastard_sword_dark");
        skin(CLAYMORE, WeaponProperty.DARK, "claymore_dark");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.DARK, "executioners_greatsword_dark");
        skin(FLAMBERGE, WeaponProperty.DARK, "flamberge_dark");
        skin(FORKED_GREATSWORD, WeaponProperty.DARK, "forked_greatsword_dark");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.DARK, "gargoyles_greatsword_dark");
        skin(LORDSWORNS_GREATSWORD, WeaponProperty.OCCULT, "lordsworns_greatsword_occult");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.OCCULT, "knights_greatsword_occult");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.OCCULT, "banished_knights_greatsword_occult");
        skin(BASTARD_SWORD, WeaponProperty.OCCULT, "bastard_sword_occult");
        skin(CLAYMORE, WeaponProperty.OCCULT, "claymore_occult");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.OCCULT, "executioners_greatsword_occult");
        skin(FLAMBERGE, WeaponProperty.OCCULT, "flamberge_occult");
        skin(FORKED_GREATSWORD, WeaponProperty.OCCULT, "forked_greatsword_occult");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.OCCULT, "gargoyles_greatsword_occult");
        skin(LORDSWORNS_GREATSWORD, WeaponProperty.MAGIC, "lordsworns_greatsword_magic");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.MAGIC, "knights_greatsword_magic");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.MAGIC, "banished_knights_greatsword_magic");
        skin(BASTARD_SWORD, WeaponProperty.MAGIC, "bastard_sword_magic");
        skin(CLAYMORE, WeaponProperty.MAGIC, "claymore_magic");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.MAGIC, "executioners_greatsword_magic");
        skin(FLAMBERGE, WeaponProperty.MAGIC, "flamberge_magic");
        skin(FORKED_GREATSWORD, WeaponProperty.MAGIC, "forked_greatsword_magic");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.MAGIC, "gargoyles_greatsword_magic");
        // Glintstone skins exist only for the bases listed in this group. The knight's,
        // executioner's, flamberge and forked greatswords get none, so findSkin returns null for
        // them with GLINTSTONE.
        skin(LORDSWORNS_GREATSWORD, WeaponProperty.GLINTSTONE, "lordsworns_greatsword_glintstone");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.GLINTSTONE, "banished_knights_greatsword_glintstone");
        skin(BASTARD_SWORD, WeaponProperty.GLINTSTONE, "bastard_sword_glintstone");
        skin(CLAYMORE, WeaponProperty.GLINTSTONE, "claymore_glintstone");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.GLINTSTONE, "gargoyles_greatsword_glintstone");
        swordSkin(BROADSWORD, WeaponProperty.GLINTSTONE, "broadsword_glintstone");
        swordSkin(LONG_SWORD, WeaponProperty.GLINTSTONE, "long_sword_glintstone");
        swordSkin(LOTHRIC_KNIGHT_SWORD, WeaponProperty.GLINTSTONE, "lothric_knight_sword_glintstone");
        katanaSkin(WeaponProperty.GLINTSTONE, "uchigatana_glintstone");

        // Colossals, then dismounter/fang/scimitar: one skin per common property.
        for (var base : List.of(ASTORA_COLOSSAL_GREATSWORD, CATHEDRAL_KNIGHT_COLOSSAL_GREATSWORD,
                LOTHRIC_KNIGHT_COLOSSAL_GREATSWORD, TROLL_KNIGHTS_COLOSSAL_SWORD,
                WATCHDOGS_COLOSSAL_GREATSWORD, ZWEIHANDER)) {
            // The skin id is built from the base holder's id path, which is known before
            // registration. For example, zweihander with SIMPLE gives zweihander_raw; every other
            // property appends its own t.id().
            String baseId = base.getId().getPath();
            for (var t : List.of(
                    WeaponProperty.SHARP, WeaponProperty.SIMPLE, WeaponProperty.REFINED,
                    WeaponProperty.FROSTY, WeaponProperty.BLOODY, WeaponProperty.POISONOUS,
                    WeaponProperty.DARK, WeaponProperty.HOLY, WeaponProperty.MAGIC,
                    WeaponProperty.FIERY, WeaponProperty.OCCULT)) {
                // colossalSkin gives these skins the -3.1 speed of their bases. Six bases times
                // eleven properties registers 66 skins here.
                colossalSkin(base, t, baseId + "_" + (t == WeaponProperty.SIMPLE ? "raw" : t.id()));
            }
        }
        // Glintstone goes to four of the six colossals; watchdogs and zweihander have none.
        colossalSkin(ASTORA_COLOSSAL_GREATSWORD, WeaponProperty.GLINTSTONE, "astora_colossal_greatsword_glintstone");
        colossalSkin(CATHEDRAL_KNIGHT_COLOSSAL_GREATSWORD, WeaponProperty.GLINTSTONE, "cathedral_knight_colossal_greatsword_glintstone");
        colossalSkin(LOTHRIC_KNIGHT_COLOSSAL_GREATSWORD, WeaponProperty.GLINTSTONE, "lothric_knight_colossal_greatsword_glintstone");
        colossalSkin(TROLL_KNIGHTS_COLOSSAL_SWORD, WeaponProperty.GLINTSTONE, "troll_knights_colossal_sword_glintstone");
        // Three bases times eleven properties makes 33 skins. They use skin() so their speed
        // matches the -3.0 their bases got from common.
        for (var base : List.of(DISMOUNTER, BLOODHOUNDS_FANG, HEFTY_SCIMITAR)) {
            String baseId = base.getId().getPath();
            for (var t : List.of(
                    WeaponProperty.SHARP, WeaponProperty.SIMPLE, WeaponProperty.REFINED,
                    WeaponProperty.FROSTY, WeaponProperty.BLOODY, WeaponProperty.POISONOUS,
                    WeaponProperty.DARK, WeaponProperty.HOLY, WeaponProperty.MAGIC,
                    WeaponProperty.FIERY, WeaponProperty.OCCULT)) {
                // Same id rule as the colossal loop: SIMPLE maps to the raw suffix and every other
                // property appends t.id().
                skin(base, t, baseId + "_" + (t == WeaponProperty.SIMPLE ? "raw" : t.id()));
            }
        }

        // Lightning, frenzy and velvet for the eight greatswords besides claymore, which received
        // these earlier.
        skin(LORDSWORNS_GREATSWORD, WeaponProperty.LIGHTNING, "lordsworns_greatsword_lightning");
        skin(LORDSWORNS_GREATSWORD, WeaponProperty.FRENZY, "lordsworns_greatsword_frenzy");
        skin(LORDSWORNS_GREATSWORD, WeaponProperty.VELVET, "lordsworns_greatsword_velvet");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.LIGHTNING, "knights_greatsword_lightning");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.FRENZY, "knights_greatsword_frenzy");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.VELVET, "knights_greatsword_velvet");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.LIGHTNING, "banished_knights_greatsword_lightning");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.FRENZY, "banished_knights_greatsword_frenzy");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.VELVET, "banished_knights_greatsword_velvet");
        skin(BASTARD_SWORD, WeaponProperty.LIGHTNING, "bastard_sword_lightning");
        skin(BASTARD_SWORD, WeaponProperty.FRENZY, "bastard_sword_frenzy");
        skin(BASTARD_SWORD, WeaponProperty.VELVET, "bastard_sword_velvet");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.LIGHTNING, "executioners_greatsword_lightning");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.FRENZY, "executioners_greatsword_frenzy");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.VELVET, "executioners_greatsword_velvet");
        skin(FLAMBERGE, WeaponProperty.LIGHTNING, "flamberge_lightning");
        skin(FLAMBERGE, WeaponProperty.FRENZY, "flamberge_frenzy");
        skin(FLAMBERGE, WeaponProperty.VELVET, "flamberge_velvet");
        skin(FORKED_GREATSWORD, WeaponProperty.LIGHTNING, "forked_greatsword_lightning");
        skin(FORKED_GREATSWORD, WeaponProperty.FRENZY, "forked_greatsword_frenzy");
        skin(FORKED_GREATSWORD, WeaponProperty.VELVET, "forked_greatsword_velvet");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.LIGHTNING, "gargoyles_greatsword_lightning");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.FRENZY, "gargoyles_greatsword_frenzy");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.VELVET, "gargoyles_greatsword_velvet");

        // The same three properties for all six colossals, kept at the colossal speed.
        colossalSkin(ASTORA_COLOSSAL_GREATSWORD, WeaponProperty.LIGHTNING, "astora_colossal_greatsword_lightning");
        colossalSkin(ASTORA_COLOSSAL_GREATSWORD, WeaponProperty.FRENZY, "astora_colossal_greatsword_frenzy");
        colossalSkin(ASTORA_COLOSSAL_GREATSWORD, WeaponProperty.VELVET, "astora_colossal_greatsword_velvet");
        colossalSkin(CATHEDRAL_KNIGHT_COLOSSAL_GREATSWORD, WeaponProperty.LIGHTNING, "cathedral_knight_colossal_greatsword_lightning");
        colossalSkin(CATHEDRAL_KNIGHT_COLOSSAL_GREATSWORD, WeaponProperty.FRENZY, "cathedral_knight_colossal_greatsword_frenzy");
        colossalSkin(CATHEDRAL_KNIGHT_COLOSSAL_GREATSWORD, WeaponProperty.VELVET, "cathedral_knight_colossal_greatsword_velvet");
        colossalSkin(LOTHRIC_KNIGHT_COLOSSAL_GREATSWORD, WeaponProperty.LIGHTNING, "lothric_knight_colossal_greatsword_lightning");
        colossalSkin(LOTHRIC_KNIGHT_COLOSSAL_GREATSWORD, WeaponProperty.FRENZY, "lothric_knight_colossal_greatsword_frenzy");
        colossalSkin(LOTHRIC_KNIGHT_COLOSSAL_GREATSWORD, WeaponProperty.VELVET, "lothric_knight_colossal_greatsword_velvet");
        colossalSkin(TROLL_KNIGHTS_COLOSSAL_SWORD, WeaponProperty.LIGHTNING, "troll_knights_colossal_sword_lightning");
        colossalSkin(TROLL_KNIGHTS_COLOSSAL_SWORD, WeaponProperty.FRENZY, "troll_knights_colossal_sword_frenzy");
        colossalSkin(TROLL_KNIGHTS_COLOSSAL_SWORD, WeaponProperty.VELVET, "troll_knights_colossal_sword_velvet");
        colossalSkin(WATCHDOGS_COLOSSAL_GREATSWORD, WeaponProperty.LIGHTNING, "watchdogs_colossal_greatsword_lightning");
        colossalSkin(WATCHDOGS_COLOSSAL_GREATSWORD, WeaponProperty.FRENZY, "watchdogs_colossal_greatsword_frenzy");
        colossalSkin(WATCHDOGS_COLOSSAL_GREATSWORD, WeaponProperty.VELVET, "watchdogs_colossal_greatsword_velvet");
        colossalSkin(ZWEIHANDER, WeaponProperty.LIGHTNING, "zweihander_lightning");
        colossalSkin(ZWEIHANDER, WeaponProperty.FRENZY, "zweihander_frenzy");
        colossalSkin(ZWEIHANDER, WeaponProperty.VELVET, "zweihander_velvet");
        // Dismounter, fang and scimitar take the regular speed here, as in their loop above.
        skin(DISMOUNTER, WeaponProperty.LIGHTNING, "dismounter_lightning");
        skin(DISMOUNTER, WeaponProperty.FRENZY, "dismounter_frenzy");
        skin(DISMOUNTER, WeaponProperty.VELVET, "dismounter_velvet");
        skin(BLOODHOUNDS_FANG, WeaponProperty.LIGHTNING, "bloodhounds_fang_lightning");
        skin(BLOODHOUNDS_FANG, WeaponProperty.FRENZY, "bloodhounds_fang_frenzy");
        skin(BLOODHOUNDS_FANG, WeaponProperty.VELVET, "bloodhounds_fang_velvet");
        skin(HEFTY_SCIMITAR, WeaponProperty.LIGHTNING, "hefty_scimitar_lightning");
        skin(HEFTY_SCIMITAR, WeaponProperty.FRENZY, "hefty_scimitar_frenzy");
        skin(HEFTY_SCIMITAR, WeaponProperty.VELVET, "hefty_scimitar_velvet");
        // These complete the uchigatana's set; every one of them is filed under UCHIGATANA in
        // SKINNED.
        katanaSkin(WeaponProperty.LIGHTNING, "uchigatana_lightning");
        katanaSkin(WeaponProperty.FRENZY, "uchigatana_frenzy");
        katanaSkin(WeaponProperty.VELVET, "uchigatana_velvet");
        // The last three properties for each of the three swords, through swordSkin with trait
        // damage 0.
        swordSkin(BROADSWORD, WeaponProperty.LIGHTNING, "broadsword_lightning");
        swordSkin(BROADSWORD, WeaponProperty.FRENZY, "broadsword_frenzy");
        swordSkin(BROADSWORD, WeaponProperty.VELVET, "broadsword_velvet");
        swordSkin(LONG_SWORD, WeaponProperty.LIGHTNING, "long_sword_lightning");
        swordSkin(LONG_SWORD, WeaponProperty.FRENZY, "long_sword_frenzy");
        swordSkin(LONG_SWORD, WeaponProperty.VELVET, "long_sword_velvet");
        swordSkin(LOTHRIC_KNIGHT_SWORD, WeaponProperty.LIGHTNING, "lothric_knight_sword_lightning");
        swordSkin(LOTHRIC_KNIGHT_SWORD, WeaponProperty.FRENZY, "lothric_knight_sword_frenzy");
        swordSkin(LOTHRIC_KNIGHT_SWORD, WeaponProperty.VELVET, "lothric_knight_sword_velvet");

        // Axes and hammer: one skin per property.
        var heavyProperties = List.of(
                WeaponProperty.SHARP, WeaponProperty.REFINED, WeaponProperty.SIMPLE,
                WeaponProperty.FIERY, WeaponProperty.FROSTY, WeaponProperty.BLOODY,
                WeaponProperty.POISONOUS, WeaponProperty.HOLY, WeaponProperty.DARK,
                WeaponProperty.OCCULT, WeaponProperty.MAGIC, WeaponProperty.GLINTSTONE,
                WeaponProperty.LIGHTNING);
        // heavyProperties has 13 entries, including GLINTSTONE and LIGHTNING but not FRENZY or
        // VELVET, so each axe gets 13 skins. The raw suffix again stands in for SIMPLE.
        for (var t : heavyProperties) {
            skin(CRESCENT_MOON_AXE, t, "crescent_moon_axe_" + (t == WeaponProperty.SIMPLE ? "raw" : t.id()));
        }
        for (var t : heavyProperties) {
            // The greataxe follows the same id rule and the greatsword speed as the crescent moon
            // axe.
            skin(GREATAXE, t, "greataxe_" + (t == WeaponProperty.SIMPLE ? "raw" : t.id()));
        }
        for (var t : heavyProperties) {
            // The hammer's skins use the colossal speed because its base was registered with
            // COLOSSAL_ATTACK_SPEED.
            colossalSkin(BRICK_HAMMER, t, "brick_hammer_" + (t == WeaponProperty.SIMPLE ? "raw" : t.id()));
        }
    }

    /** Skin item id -> base item supplier. */
    private static final Map<ResourceLocation, Supplier<Item>> BASE_BY_SKIN_ID =
        skinBaseIndex();

    /** The base weapon of a skinned item, or null if the item is not a skin. */
    public static Item baseOf(Item item) {
        // A null item returns early instead of reaching the registry lookup.
        if (item == null) {
            return null;
        }
        // The index is keyed by registry id rather than by Item, because it is built during class
        // loading, before any skin Item object exists.
        var id = BuiltInRegistries.ITEM.getKey(item);
        var supplier = id == null ? null : BASE_BY_SKIN_ID.get(id);
        // The base holder is resolved only on a hit. Any item whose id is not a skin id, including
        // every base weapon, gives null.
        return supplier == null ? null : supplier.get();
    }

    /**
     * Inverts SKINNED into a map from skin id to base holder, stored as a Supplier so the base is
     * resolved lazily in baseOf. It runs from BASE_BY_SKIN_ID's initialiser, which sits after the
     * static block; declared above it, SKINNED would still be empty and so would the index.
     * Map.copyOf makes the result unmodifiable, so any skin added to SKINNED afterwards is not
     * indexed.
     */
    private static Map<ResourceLocation, Supplier<Item>> skinBaseIndex() {
        var map = new HashMap<ResourceLocation, Supplier<Item>>();
        for (var entry : SKINNED.entrySet()) {
            for (var obj : entry.getValue().values()) {
                // Skin names are all distinct, so each id is put once and no base overwrites
                // another here.
                map.put(obj.getId(), entry.getKey());
            }
        }
        return Map.copyOf(map);
    }

    /**
     * When enabled, the durability goes on the item properties. The repair item is fetched only
     * when the ingredient supplier passed to ERShieldItem is invoked.
     */
    private static DeferredHolder<Item, Item> shield(String name, int durability,
                                                     Supplier<Item> repair) {
        // With the flag false this returns null for every shield, and ITEMS.register is never
        // called for any shield name.
        if (!SHIELDS_ENABLED) {
            return null;
        }
        return ITEMS.register(name,
            () -> new ERShieldItem(new Item.Properties().durability(durability),
                () -> Ingredient.of(repair.get())));
    }

    /**
     * Calling this static method forces ERItems to initialise, which queues every entry above. It
     * then hands ITEMS to the mod bus so that the registry event builds the items. It should be
     * called only once.
     */
    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }

    /**
     * Holder for static registrations only; the class is never instantiated.
     */
    private ERItems() {
    }
}
