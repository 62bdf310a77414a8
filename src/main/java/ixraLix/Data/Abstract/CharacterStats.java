package ixraLix.Data.Abstract;

/**
 * The six combat stats shared by party members, enemies and item bonuses: HP and MP with their
 * maximums, attack, defense, skill and barrier.
 */
public class CharacterStats {
	private Integer HP;
	private Integer MP;
	private Integer maxHP;
	private Integer maxMP;
	private Integer attack;
	private Integer defense;
	private Integer skill;
	private Integer barrier;
	
	/**
	 * The HP and MP given are both the current values and the maximums.
	 */
	public CharacterStats(Integer HP, Integer MP, Integer attack, Integer defense, Integer skill, Integer barrier) {
		this.HP = HP;
		this.maxHP = HP;
		this.MP = MP;
		this.maxMP = MP;
		this.attack = attack;
		this.defense = defense;
		this.skill = skill;
		this.barrier = barrier;
	}
	
	public Integer getHP() {
		return HP;
	}
	
	public void setHP(Integer HP) {
		this.HP = HP;
	}
	
	public Integer getMP() {
		return MP;
	}
	
	public void setMP(Integer MP) {
		this.MP = MP;
	}
	
	public Integer getMaxHP() {
		return maxHP;
	}
	
	public void setMaxHP(Integer maxHP) {
		this.maxHP = maxHP;
	}
	
	public Integer getMaxMP() {
		return maxMP;
	}
	
	public void setMaxMP(Integer maxMP) {
		this.maxMP = maxMP;
	}
	
	public Integer getAttack() {
		return attack;
	}
	
	public void setAttack(Integer attack) {
		this.attack = attack;
	}
	
	public Integer getDefense() {
		return defense;
	}
	
	public void setDefense(Integer defense) {
		this.defense = defense;
	}
	
	public Integer getSkill() {
		return skill;
	}
	
	public void setSkill(Integer skill) {
		this.skill = skill;
	}
	
	public Integer getBarrier() {
		return barrier;
	}
	
	public void setBarrier(Integer barrier) {
		this.barrier = barrier;
	}
}
