package iBcipNe_saint;

/** The events of a rewarded ad unit (LaTsQzq_saint_2), as ixroRia.RewardedVideoManager passes them on to AdManager. */
public interface zalleNor_2 {

    /** opened */
    void LaTsQzq_saint(LaTsQzq_saint_2 ad);

    /** rewarded */
    void zalleNor(LaTsQzq_saint_2 ad);

    /** left the app (clicked) */
    void ixroRia(LaTsQzq_saint_2 ad);

    /** closed */
    void Vc5OLpr_saint(LaTsQzq_saint_2 ad);
}
