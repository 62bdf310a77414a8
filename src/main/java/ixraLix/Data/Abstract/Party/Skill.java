package ixraLix.Data.Abstract.Party;

/**
 * A skill a party member can use: an attack on enemies, or a heal or revive for the party.
 */
public class Skill {
	public static final Integer TYPE_ATTACK = 0;
	public static final Integer TYPE_HEALING = 1;
	public static final Integer TYPE_REVIVE = 2;
	
	public static final Integer TARGET_SINGLE = 0;
	public static final Integer TARGET_ALL = 1;
	
	public static final Integer STAT_ATTACK = 0;
	public static final Integer STAT_MAGIC = 1;
	
	private Integer ID;
	private String name;
	private String description;
	private Integer type;
	private Integer target;
	private Integer mpCost;
	private Integer baseDamage;
	private Integer basedOnStat;
	
	public Skill(Integer id, String name, String description, Integer type, Integer target,
			Integer mpCost, Integer baseDamage, Integer basedOnStat) {
		this.ID = id;
		this.name = name;
		this.description = description;
		this.type = type;
		this.target = target;
		this.mpCost = mpCost;
		this.baseDamage = baseDamage;
		this.basedOnStat = basedOnStat;
	}
	
	public Integer getID() {
		return ID;
	}
	
	public String getName() {
		return name;
	}
	
	public String getDescription() {
		return description;
	}
	
	public Integer getType() {
		return type;
	}
	
	public Integer getTarget() {
		return target;
	}
	
	public Integer getMpCost() {
		return mpCost;
	}
	
	/**
	 * The damage, or for healing skills the HP restored, before the random and stat multipliers.
	 */
	public Integer getBaseDamage() {
		return baseDamage;
	}
	
	public Integer getBasedOnStat() {
		return basedOnStat;
	}
}
