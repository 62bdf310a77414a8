package ixraLix.Data.Abstract;

/**
 * An item that can be carried, bought, used or equipped. Its stat changes are what it heals or,
 * for equipment, what it adds to the wearer.
 */
public class Item {
	public static final Integer TYPE_HEALING = 0;
	public static final Integer TYPE_WEAPON = 1;
	public static final Integer TYPE_HELMET = 2;
	public static final Integer TYPE_ARMOR = 3;
	public static final Integer TYPE_ACCESSORY = 4;
	public static final Integer TYPE_TOME = 5;
	public static final Integer TYPE_REVIVE = 6;
	public static final Integer TYPE_MP_HEALING = 7;
	
	private Integer ID;
	private String name;
	private String description;
	private Integer type;
	private Integer goldCost;
	private Integer skillID;
	private CharacterStats statChanges;
	
	/**
	 * An item with no stats, no cost and no skill.
	 */
	public Item() {
		this(-1, "", "", TYPE_HEALING, 0, -1, 0, 0, 0, 0, 0, 0);
	}
	
	/**
	 * The six stat values are kept as a {@link CharacterStats}. skillID is the skill a tome teaches.
	 */
	public Item(Integer id, String name, String description, Integer type, Integer goldCost, Integer skillID,
			Integer HP, Integer MP, Integer attack, Integer defense, Integer skill, Integer barrier) {
		this.ID = id;
		this.name = name;
		this.description = description;
		this.type = type;
		this.goldCost = goldCost;
		this.skillID = skillID;
		this.statChanges = new CharacterStats(HP, MP, attack, defense, skill, barrier);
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
	
	public Integer getGoldCost() {
		return goldCost;
	}
	
	public Integer getSkillID() {
		return skillID;
	}
	
	public CharacterStats getStatChanges() {
		return statChanges;
	}
}
