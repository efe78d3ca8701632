/*
 * Describes the guests in one room of a recent search, and its equality decides whether two room
 * lists in RecentSearch match. A null and an empty childrenAges list count as the same, and
 * hashCode gives both 0 to stay consistent with that.
 */
package com.norbevia.android.modules.recentsearches.model;

import com.norbevia.android.common.util.ObjectUtils;

import java.util.List;

public class Room {

	private Integer numberOfAdults;
	private Integer numberOfChildren;
	private List<Integer> childrenAges;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		return isSameRoom((Room) o);
	}

	@Override
	public int hashCode() {
		int result = (numberOfAdults != null ? numberOfAdults.hashCode() : 0);
		result = 31 * result + (numberOfChildren != null ? numberOfChildren.hashCode() : 0);
		// The emptiness check is needed because List.hashCode gives an empty list 1, while null
		// gives 0, and equals treats the two alike.
		result = 31 * result + (!ObjectUtils.isNullOrEmpty(childrenAges) ? childrenAges.hashCode() : 0);
		return result;
	}

	/**
	 * numberOfAdults must be non-null on this side. Children counts match when both are null or
	 * when they are equal. Ages match when both are null or empty, or when the lists are equal
	 * element by element.
	 */
	private boolean isSameRoom(Room room) {
		return numberOfAdults != null && numberOfAdults.equals(room.numberOfAdults) &&
				(numberOfChildren == null && room.numberOfChildren == null || numberOfChildren != null && numberOfChildren.equals(room.numberOfChildren)) &&
				(ObjectUtils.isNullOrEmpty(childrenAges) && ObjectUtils.isNullOrEmpty(room.childrenAges) || childrenAges != null && childrenAges.equals(room.childrenAges)
						);
	}

	public Integer getNumberOfAdults() {
		return numberOfAdults;
	}

	public void setNumberOfAdults(Integer numberOfAdults) {
		this.numberOfAdults = numberOfAdults;
	}

	public Integer getNumberOfChildren() {
		return numberOfChildren;
	}

	public void setNumberOfChildren(Integer numberOfChildren) {
		this.numberOfChildren = numberOfChildren;
	}

	public List<Integer> getChildrenAges() {
		return childrenAges;
	}

	public void setChildrenAges(List<Integer> childrenAges) {
		this.childrenAges = childrenAges;
	}
}
