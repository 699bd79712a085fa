package equipextra;

/**
 * Type of MyEquipmentActivity.detailAdapter, handed out by
 * PhotographyAccessors.myEquipmentDetailAdapter. Only its type is named (the screen's field and
 * PhotographyAccessors' getter of it); no code calls a member on it, so it has none.
 */
public final class EquipmentDetailAdapter {
}
