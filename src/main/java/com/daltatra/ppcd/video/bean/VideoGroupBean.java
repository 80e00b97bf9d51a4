package com.daltatra.ppcd.video.bean;

import com.daltatra.library.base.BaseBean;
import com.daltatra.ppcd.bean.VideoBaseBean;

import java.util.List;

/**
 * A group of episodes in the episode menu; expand marks the group that holds the playing episode.
 */
public class VideoGroupBean extends BaseBean {
    public String groupName = "";
    public List<VideoBaseBean> itemList;
    public boolean expand;

    public boolean isExpand() {
        return expand;
    }
}
