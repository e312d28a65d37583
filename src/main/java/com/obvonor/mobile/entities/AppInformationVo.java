package com.obvonor.mobile.entities;

import java.io.Serializable;

/**
 * The update information that Preferences keeps serialised.
 */
public class AppInformationVo implements Serializable {

    private static final long serialVersionUID = 1L;
}
