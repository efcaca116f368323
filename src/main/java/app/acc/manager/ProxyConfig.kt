/*
 * Holds one read-only set of acceleration settings, put together through Builder. Each builder
 * setter stores its value and returns the builder, and several setters are second names for
 * another one. build copies every builder field into a new ProxyConfig and also makes that object
 * the shared current. current lives in a volatile companion field that only build can assign.
 * serverUrl derives the node's address from its proxy ip and port.
 */
package app.acc.manager

import com.nn.accelerator.overseas.ui.acc.bean.AccNodeAndRuleBean
import com.nn.accelerator.overseas.ui.acc.bean.AccelerateNode
import com.nn.accelerator.overseas.ui.acc.bean.GeoNodeBean
import com.nn.accelerator.overseas.ui.acc.bean.SPAConfigBean

/**
 * 加速配置: the node picked for a game area with its rules, DNS and session data, as the VPN service hands it to the
 * engine. The last one built is [current], which NNVpnService.start/startVpn send to the service.
 */
class ProxyConfig private constructor(builder: Builder) {
    /**
     * Values are copied from the builder when the object is constructed, so setting a builder
     * field afterwards does not change this object.
     */
    val node: AccelerateNode? = builder.node
    val byPassList: List<AccNodeAndRuleBean.ByPass>? = builder.byPassList
    val dnsList: List<AccNodeAndRuleBean.Dns>? = builder.dnsList
    val serverDnsList: List<String>? = builder.serverDnsList
    val geoMap: Map<String, GeoNodeBean>? = builder.geoMap
    val sessionType: String? = builder.sessionType
    val gameId: String? = builder.gameId
    val packName: String? = builder.packName
    val extraInfo: String? = builder.extraInfo
    val bandwidthMap: Map<String, Long>? = builder.bandwidthMap
    val speedSign: String? = builder.speedSign
    val spaConfig: SPAConfigBean? = builder.spaConfig
    val areaAbbr: String? = builder.areaAbbr
    val token: String? = builder.token
    val appKey: String? = builder.appKey
    val dnsPreloadPath: String? = builder.dnsPreloadPath
    /**
     * This is false unless autoStart or reportDomain set it to true.
     */
    val autoStart: Boolean = builder.autoStart

    /** The node's server as "ip:port" (the ip alone when the node gives no port); null without a node ip. */
    val serverUrl: String?
        get() = node?.proxyIp?.takeIf { it.isNotEmpty() }?.let { ip -> node.proxyPort?.let { "$ip:$it" } ?: ip }

    class Builder {
        internal var node: AccelerateNode? = null
        internal var byPassList: List<AccNodeAndRuleBean.ByPass>? = null
        internal var dnsList: List<AccNodeAndRuleBean.Dns>? = null
        internal var serverDnsList: List<String>? = null
        internal var geoMap: Map<String, GeoNodeBean>? = null
        internal var sessionType: String? = null
        internal var gameId: String? = null
        internal var packName: String? = null
        internal var extraInfo: String? = null
        internal var bandwidthMap: Map<String, Long>? = null
        internal var speedSign: String? = null
        internal var spaConfig: SPAConfigBean? = null
        internal var areaAbbr: String? = null
        internal var token: String? = null
        internal var appKey: String? = null
        internal var dnsPreloadPath: String? = null
        internal var autoStart: Boolean = false

        /**
         * Every setter returns the same builder, so calls chain. A later call to a setter, or to
         * one of its second names, overwrites the earlier value.
         */
        fun node(node: AccelerateNode?) = apply { this.node = node }
        /**
         * accNode, dnsServers, speedMap, abbr, token and reportDomain only forward to another
         * setter and keep no field of their own.
         */
        fun accNode(node: AccelerateNode?) = node(node)
        fun byPassList(list: List<AccNodeAndRuleBean.ByPass>?) = apply { byPassList = list }
        fun dnsList(list: List<AccNodeAndRuleBean.Dns>?) = apply { dnsList = list }
        fun serverDnsList(list: List<String>?) = apply { serverDnsList = list }
        fun dnsServers(list: List<String>?) = serverDnsList(list)
        fun geoMap(map: Map<String, GeoNodeBean>?) = apply { geoMap = map }
        fun sessionType(type: String?) = apply { sessionType = type }
        fun gameId(id: String?) = apply { gameId = id }
        fun packName(name: String?) = apply { packName = name }
        fun extraInfo(info: String?) = apply { extraInfo = info }
        fun bandwidthMap(map: Map<String, Long>?) = apply { bandwidthMap = map }
        /**
         * speedMap fills the same bandwidthMap field as bandwidthMap.
         */
        fun speedMap(map: Map<String, Long>?) = bandwidthMap(map)
        fun speedSign(sign: String?) = apply { speedSign = sign }
        fun spaConfig(config: SPAConfigBean?) = apply { spaConfig = config }
        fun areaAbbr(abbr: String?) = apply { areaAbbr = abbr }
        fun abbr(abbr: String?) = areaAbbr(abbr)
        /**
         * remoteToken and token fill the same token field.
         */
        fun remoteToken(token: String?) = apply { this.token = token }
        fun token(token: String?) = remoteToken(token)
        fun appKey(key: String?) = apply { appKey = key }
        fun dnsPreloadPath(path: String?) = apply { dnsPreloadPath = path }
        fun autoStart(auto: Boolean) = apply { autoStart = auto }
        /**
         * reportDomain writes autoStart; there is no separate field for it.
         */
        fun reportDomain(report: Boolean) = autoStart(report)

        /**
         * build has a side effect: it publishes the new object as current. Building a config only
         * to inspect it therefore still replaces current.
         */
        fun build() = ProxyConfig(this).also { current = it }
    }

    companion object {
        @Volatile
        var current: ProxyConfig? = null
            /**
             * With the setter private, only build inside this class can change current.
             */
            private set
    }
}
