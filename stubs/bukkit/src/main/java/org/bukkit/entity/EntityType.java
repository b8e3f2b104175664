// Stand-in for the Bukkit server API, written for this project from what its code calls.
package org.bukkit.entity;

/**
 * Only living mob types are listed here, unlike Bukkit, whose EntityType also lists players and
 * projectiles.
 */
public enum EntityType {
    CREEPER(Creeper.class),
    SKELETON(Skeleton.class),
    SPIDER(Spider.class),
    ZOMBIE(Zombie.class),
    SLIME(Slime.class),
    GHAST(Ghast.class),
    PIG_ZOMBIE(PigZombie.class),
    ENDERMAN(Enderman.class),
    CAVE_SPIDER(CaveSpider.class),
    SILVERFISH(Silverfish.class),
    BLAZE(Blaze.class),
    MAGMA_CUBE(MagmaCube.class),
    BAT(Bat.class),
    WITCH(Witch.class),
    ENDERMITE(Endermite.class),
    GUARDIAN(Guardian.class),
    PIG(Pig.class),
    SHEEP(Sheep.class),
    COW(Cow.class),
    CHICKEN(Chicken.class),
    SQUID(Squid.class),
    WOLF(Wolf.class),
    MUSHROOM_COW(MushroomCow.class),
    OCELOT(Ocelot.class),
    HORSE(Horse.class),
    RABBIT(Rabbit.class),
    VILLAGER(Villager.class);

    private final Class<? extends LivingEntity> entityClass;

    EntityType(Class<? extends LivingEntity> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<? extends LivingEntity> getEntityClass() {
        return entityClass;
    }
}
