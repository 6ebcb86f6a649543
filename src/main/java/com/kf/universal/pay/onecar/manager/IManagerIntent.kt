package com.kf.universal.pay.onecar.manager

/**
 * marker interface，标记ManagerIntent接口.
 */
interface IManagerIntent
