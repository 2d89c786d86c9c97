package com.alrilia.railojatri.config;

/**
 * Mutable status record with a no-arg constructor and one getter/setter pair per field; no setter
 * validates its input.
 */
public final class TrainStatus {
    private int trainNo;
    private String trainName;
    private String trainRoute;
    private String departedFrom;
    private String departedAt;
    private String lastStation;
    private String wasAt;
    private String nextStation;
    /**
     * Any int is accepted; no set of status codes is enforced here.
     */
    private int statusType;
    /**
     * Kept as a string, like the time fields; nothing here parses or checks its format.
     */
    private String delay;
    private String specialMessage;
    private int reportCount;
    private String updatedAt;
    /**
     * With isReached()/setReached() the bean property name is "reached", not "isReached", which
     * matters to any bean-style mapper.
     */
    private boolean isReached;

    /**
     * Strings start as "" rather than null, but setters accept null, so getters may still return
     * it. trainNo and reportCount start at 0, statusType at 400 and isReached at true.
     */
    public TrainStatus() {
        this.trainName = "";
        this.trainRoute = "";
        this.departedFrom = "";
        this.departedAt = "";
        this.lastStation = "";
        this.wasAt = "";
        this.nextStation = "";
        this.statusType = 400;
        this.delay = "";
        this.specialMessage = "";
        this.updatedAt = "";
        this.isReached = true;
    }

    /**
     * Returns the trainNo.
     *
     * @return the trainNo.
     */
    public final int getTrainNo() {
        return this.trainNo;
    }

    /**
     * Sets the trainNo to the specified value.
     *
     * @param trainNo the value to set.
     */
    public final void setTrainNo(int trainNo) {
        this.trainNo = trainNo;
    }

    /**
     * Returns the trainName.
     *
     * @return the trainName.
     */
    public final String getTrainName() {
        return this.trainName;
    }

    /**
     * Sets the trainName to the specified value.
     *
     * @param trainName the value to set.
     */
    public final void setTrainName(String trainName) {

        this.trainName = trainName;
    }

    /**
     * Returns the trainRoute.
     *
     * @return the trainRoute.
     */
    public final String getTrainRoute() {
        return this.trainRoute;
    }

    /**
     * Sets the trainRoute to the specified value.
     *
     * @param trainRoute the value to set.
     */
    public final void setTrainRoute(String trainRoute) {

        this.trainRoute = trainRoute;
    }

    /**
     * Returns the departedFrom.
     *
     * @return the departedFrom.
     */
    public final String getDepartedFrom() {
        return this.departedFrom;
    }

    /**
     * Sets the departedFrom to the specified value.
     *
     * @param departedFrom the value to set.
     */
    public final void setDepartedFrom(String departedFrom) {

        this.departedFrom = departedFrom;
    }

    /**
     * Returns the departedAt.
     *
     * @return the departedAt.
     */
    public final String getDepartedAt() {
        return this.departedAt;
    }

    /**
     * Sets the departedAt to the specified value.
     *
     * @param departedAt the value to set.
     */
    public final void setDepartedAt(String departedAt) {

        this.departedAt = departedAt;
    }

    /**
     * Returns the lastStation.
     *
     * @return the lastStation.
     */
    public final String getLastStation() {
        return this.lastStation;
    }

    /**
     * Sets the lastStation to the specified value.
     *
     * @param lastStation the value to set.
     */
    public final void setLastStation(String lastStation) {

        this.lastStation = lastStation;
    }

    /**
     * Returns the wasAt.
     *
     * @return the wasAt.
     */
    public final String getWasAt() {
        return this.wasAt;
    }

    /**
     * Sets the wasAt to the specified value.
     *
     * @param wasAt the value to set.
     */
    public final void setWasAt(String wasAt) {

        this.wasAt = wasAt;
    }

    /**
     * Returns the nextStation.
     *
     * @return the nextStation.
     */
    public final String getNextStation() {
        return this.nextStation;
    }

    /**
     * Sets the nextStation to the specified value.
     *
     * @param nextStation the value to set.
     */
    public final void setNextStation(String nextStation) {

        this.nextStation = nextStation;
    }

    /**
     * Returns the statusType.
     *
     * @return the statusType.
     */
    public final int getStatusType() {
        return this.statusType;
    }

    /**
     * Sets the statusType to the specified value.
     *
     * @param statusType the value to set.
     */
    public final void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    /**
     * Returns the delay.
     *
     * @return the delay.
     */
    public final String getDelay() {
        return this.delay;
    }

    /**
     * Sets the delay to the specified value.
     *
     * @param delay the value to set.
     */
    public final void setDelay(String delay) {

        this.delay = delay;
    }

    /**
     * Returns the specialMessage.
     *
     * @return the specialMessage.
     */
    public final String getSpecialMessage() {
        return this.specialMessage;
    }

    /**
     * Sets the specialMessage to the specified value.
     *
     * @param specialMessage the value to set.
     */
    public final void setSpecialMessage(String specialMessage) {

        this.specialMessage = specialMessage;
    }

    /**
     * Returns the reportCount.
     *
     * @return the reportCount.
     */
    public final int getReportCount() {
        return this.reportCount;
    }

    /**
     * Sets the reportCount to the specified value.
     *
     * @param reportCount the value to set.
     */
    public final void setReportCount(int reportCount) {

        this.reportCount = reportCount;
    }

    /**
     * Returns the updatedAt.
     *
     * @return the updatedAt.
     */
    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    /**
     * Sets the updatedAt to the specified value.
     *
     * @param updatedAt the value to set.
     */
    public final void setUpdatedAt(String updatedAt) {

        this.updatedAt = updatedAt;
    }

    /**
     * Returns the isReached.
     *
     * @return the isReached.
     */
    public final boolean isReached() {
        return this.isReached;
    }

    /**
     * Sets the isReached to the specified value.
     *
     * @param isReached the value to set.
     */
    public final void setReached(boolean isReached) {
        this.isReached = isReached;
    }
}
